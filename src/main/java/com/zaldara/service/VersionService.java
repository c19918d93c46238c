/*
 * Downloads and offers an update package in the background. onStartCommand shows an ongoing
 * notification and starts a version check; on a "200" answer a worker thread downloads the
 * returned URL to a temporary file and renames it to zaldara.apk. The package is accepted only if
 * its package name and signatures match the installed app. The worker reports through sendMsg to a
 * Handler, which updates the progress notification (1), opens the installer (2) or shows the
 * failure (-1). States 2 and -1 stop the service, and isLoading keeps a repeated start from
 * beginning a second download in the same instance.
 */
package com.zaldara.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 后台下载新版本安装包：重新做一次版本检查得到下载地址，下载进度显示在通知栏，
 * 下载完成并通过签名校验后打开安装界面。
 */
public class VersionService extends Service {
	/**
	 * One fixed id, so each progress update replaces the same notification rather than adding
	 * another.
	 */
	private static final int NOTIFY_ID = 1001;
	private NotificationManager notificationManager;
	private Notification.Builder builder;
	/**
	 * Set on the first start command and not cleared in this class; an instance created after
	 * stopSelf begins with false again.
	 */
	private boolean isLoading = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!isLoading) {
			isLoading = true;
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			builder = new Notification.Builder(this)
					.setSmallIcon(R.drawable.icon)
					.setContentTitle("版本更新")
					.setContentText("正在获取新版本...")
					.setOngoing(true);
			notificationManager.notify(NOTIFY_ID, builder.getNotification());
			checkVersion();
		}
		// If the process is killed, the system does not recreate the service, so an interrupted
		// download is not resumed.
		return START_NOT_STICKY;
	}

	/**
	 * 版本检查，返回 200 时取下载地址开始下载
	 */
	private void checkVersion() {
		final BindEntity bindEntity = new BindEntity();
		AsyncTaskMessage asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(new OnSuccessListener() {
			@Override
			public void onSuccess(Object obj, long requestCode, String message) {
				// Only a non-String BindEntity whose code is "200" starts the download; null, a
				// String result or any other code goes straight to the failure state.
				if (obj != null && !(obj instanceof String)
						&& "200".equals(((BindEntity) obj).getCode())) {
					final String url = ((BindEntity) obj).getUrl();
					// The network download runs on its own thread; it reports back only through
					// sendMsg.
					new Thread() {
						@Override
						public void run() {
							loadFile(url);
						}
					}.start();
				} else {
					sendMsg(-1, 0);
				}
			}
		});
		// The request carries code 123458, which the listener above does not check.
		asyncTaskMessage.getAdressList(null, Constant.getVersion(
				UtilTools.GetDeviceID(this), "0", UtilTools.getVersion(this)),
				bindEntity, "get", null, 123458, false, false,
				UtilTools.GetDeviceID(this));
	}

	/**
	 * 在后台线程中下载，先写临时文件，完成后改名为 zaldara.apk
	 */
	private void loadFile(String url) {
		File tmpFile = new File(getFilesDir(),
				"zaldara.apk.tmp");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			// Kept as a float so that the percentage below is a floating division: with 2048 bytes
			// and two 1024-byte reads, progress is 50 and then 100.
			float length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(tmpFile);
			byte[] buf = new byte[1024];
			int ch;
			float count = 0;
			int last = -1;
			while ((ch = is.read(buf)) != -1) {
				fos.write(buf, 0, ch);
				count += ch;
				int progress = (int) (100.0F * count / length);
				// A message is sent only when the whole percent changes, not for every 1 KB
				// buffer, which keeps the number of notification updates to about one per percent.
				if (progress != last) {
					last = progress;
					sendMsg(1, progress);
				}
			}
			fos.flush();
			fos.close();
			is.close();
			conn.disconnect();
			File apkFile = new File(getFilesDir(),
					"zaldara.apk");
			// The && order matters: the file is renamed first, the signature check then reads the
			// final file, and only a passing package is made world-readable so the installer can
			// open it from the private files directory. Any step failing deletes it and reports
			// -1.
			if (tmpFile.renameTo(apkFile) && isSignedLikeThisApp(this, apkFile)
					&& apkFile.setReadable(true, false)) {
				sendMsg(2, 0);
			} else {
				apkFile.delete();
				sendMsg(-1, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed download leaves no temporary file behind.
			tmpFile.delete();
			sendMsg(-1, 0);
		}
	}

	/**
	 * 安装包须与本应用包名相同、签名一致
	 */
	public static boolean isSignedLikeThisApp(Context context, File apk) {
		// Returns false when the archive cannot be parsed, carries no signatures or names a
		// different package. Otherwise the result comes from comparing its signature array with
		// the installed app's, which Arrays.equals matches element by element in order.
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * what carries the state (1 progress, 2 ready, -1 failed) and arg1 the percent; the Handler,
	 * not the worker thread, acts on it.
	 */
	private void sendMsg(int flag, int arg) {
		Message msg = new Message();
		msg.what = flag;
		msg.arg1 = arg;
		handler.sendMessage(msg);
	}

	/**
	 * The Handler is built along with the service, on the thread that creates it, so the builder
	 * and the notification are updated there rather than on the download thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The percent is also kept in a static field of MyApplication, and it is reset to
				// 0 on both completion and failure.
				MyApplication.loading_process = msg.arg1;
				builder.setContentText("已为您加载了：" + msg.arg1 + "%")
						.setProgress(100, msg.arg1, false);
				notificationManager.notify(NOTIFY_ID, builder.getNotification());
				break;
			case 2:
				MyApplication.loading_process = 0;
				notificationManager.cancel(NOTIFY_ID);
				// 启动安装界面
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The service is not an activity, so a new task is needed to start the installer
				// from it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(new File(getFilesDir(),
						"zaldara.apk")),
						"application/vnd.android.package-archive");
				startActivity(intent);
				stopSelf();
				break;
			case -1:
				MyApplication.loading_process = 0;
				builder.setContentText("下载失败").setProgress(0, 0, false)
						.setOngoing(false);
				notificationManager.notify(NOTIFY_ID, builder.getNotification());
				stopSelf();
				break;
			}
		}
	};
}
