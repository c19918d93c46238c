/*
 * Runs a scan loop over camera preview frames: each frame is decoded with zxing on a new
 * background thread, and the result is posted back to the handler. A failed frame schedules the
 * next attempt after FRAME_INTERVAL, while a success ends the loop and routes the text by its
 * content. The scanning flag is set in onResume and cleared in onPause or on the first success,
 * and it gates every handler step, so messages that arrive after a pause or after a result are
 * dropped.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.zaldara.R;
import com.zaldara.camera.CameraFrameSource;
import com.zaldara.utils.GotoPageUtils;
import com.zaldara.utils.UtilTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫一扫：不断取相机预览帧交给 zxing 识别。识别出的商品 / 公司链接（pid= / uid=）用 GotoPageUtils 打开，
 * 其他网址用 ProInfoWebactivity 打开，普通文字直接提示。
 */
public class CaptureActivity extends ActivityBase {
	/** 没识别出时，隔多久取下一帧 */
	private static final long FRAME_INTERVAL = 500;
	private CameraFrameSource frameSource;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean scanning = false;

	/**
	 * Decode results from the worker thread are applied here; the message codes are view ids used
	 * as what values.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.decode_succeeded:
				if (scanning) {
					scanning = false;
					handleDecode((String) msg.obj);
				}
				break;
			case R.id.decode_failed:
				if (scanning) {
					// The retry goes through restart_preview instead of calling decode directly,
					// so onPause can cancel a pending retry with removeMessages.
					sendEmptyMessageDelayed(R.id.restart_preview, FRAME_INTERVAL);
				}
				break;
			case R.id.restart_preview:
				if (scanning) {
					decode();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.capture);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initData() {
		frameSource = new CameraFrameSource(getIntent());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!scanning) {
			scanning = true;
			decode();
		}
	}

	@Override
	public void onPause() {
		scanning = false;
		handler.removeMessages(R.id.restart_preview);
		super.onPause();
	}

	/**
	 * 在后台线程识别一帧，结果发回 handler
	 */
	private void decode() {
		new Thread() {
			@Override
			public void run() {
				String text = null;
				byte[] data = frameSource.takeFrame();
				if (data != null) {
					int width = frameSource.getWidth();
					int height = frameSource.getHeight();
					// The whole frame is used as the luminance source: offset 0,0 with the full
					// width and height, not mirrored.
					PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
					try {
						// A ReaderException means no code was found in this frame, so text stays
						// null and the failure path below schedules another try.
						text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
					} catch (ReaderException e) {
					} finally {
						// Reset runs after every attempt, successful or not, because the same
						// reader object is reused for each frame.
						reader.reset();
					}
				}
				if (text != null) {
					handler.obtainMessage(R.id.decode_succeeded, text).sendToTarget();
				} else {
					handler.sendEmptyMessage(R.id.decode_failed);
				}
			}
		}.start();
	}

	private void handleDecode(String text) {
		// Both parameters are looked up, but pid wins: for "m.html?pid=1,uid=2" the pid branch
		// opens "pid=1" and uid is ignored.
		String pid = getParam(text, "pid");
		String uid = getParam(text, "uid");
		if (pid != null) {
			GotoPageUtils.getInstance().startActivity(this, "pid=" + pid);
		} else if (uid != null) {
			GotoPageUtils.getInstance().startActivity(this, "uid=" + uid);
		} else if (text.startsWith("http://") || text.startsWith("https://")) {
			Intent intent = new Intent(this, ProInfoWebactivity.class);
			intent.putExtra("turl", text);
			intent.putExtra("titlename", "扫描结果");
			startActivity(intent);
		} else {
			UtilTools.ShowToast(this, text);
		}
		// Every branch ends the activity, so one scan yields one result.
		finish();
	}

	/**
	 * 取链接里的参数，如 m.html?pid=1,uid=2,a=AA 中的 pid、uid（以 , 或 & 分隔）
	 */
	private String getParam(String text, String key) {
		// The key must be at the start or follow ?, & or a comma, so for key pid the text "xpid=3"
		// does not match. The value runs up to the next comma or &. The key goes into the pattern
		// unescaped.
		Matcher m = Pattern.compile("(?:^|[?&,])" + key + "=([^,&]+)").matcher(text);
		return m.find() ? m.group(1) : null;
	}
}
