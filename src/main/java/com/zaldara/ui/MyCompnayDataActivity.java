/*
 * Shows the logged-in user's shop statistics and lets them share a picture of the page through
 * WeChat. initView inflates the layout, builds the image-loading options, registers the WeChat API
 * and hides the share button and optional rows until data arrive. initData loads the logo and
 * requests the shop data; its callback fills the view counts, company name, main products and an
 * info list, then reveals the share button. Tapping share opens a popup menu whose choice sends a
 * full render of the scroll view to a chat or to the timeline. WeChat's replies reach onResp
 * through handleIntent in initView and onNewIntent, and each one becomes a toast.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldara.R;
import com.zaldara.adapter.CompInfoAdapter;
import com.zaldara.adapter.MainProAdapter;
import com.zaldara.entity.CompnayDataEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.model.OnclickListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.BounceScrollView;
import com.zaldara.view.MyListview;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 我的企业资料
 *
 */
public class MyCompnayDataActivity extends ActivityBase implements
		View.OnClickListener, IWXAPIEventHandler {
	/**
	 * near7, near30 and alllook each show a count above a caption, separated by a newline.
	 */
	private TextView backbtn, near7, near30, alllook, compname;
	/**
	 * Starts as an empty entity passed to the request, then is replaced by the cast result on
	 * success.
	 */
	private CompnayDataEntity compnayDataEntity;
	private MyListview compnayinfolist;
	/**
	 * Rebuilt from scratch on every successful response, so rows never pile up across reloads.
	 */
	private List<String> shopinfo;
	private View lineview;
	private CompInfoAdapter compInfoAdapter;
	private MainProAdapter mainProAdapter;
	/**
	 * textmainpro and mainpro are always shown or hidden together; only textmainpro receives the
	 * product text.
	 */
	private TextView textmainpro, mainpro;
	private ImageView comimg, shareimg;
	private ImageView iv_share;
	/**
	 * Anchor view for the share popup menu.
	 */
	private LinearLayout playout;
	/**
	 * The scroll view whose whole content is drawn into the shared image.
	 */
	private BounceScrollView myscroll;
	/* 图片缓存 */
	private ImageLoader imageLoader;
	/**
	 * Caches in memory and on disc, decodes as RGB_565 (2 bytes per pixel, no alpha) and fades
	 * images in over 100 ms.
	 */
	private DisplayImageOptions options;
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;

	@Override
	public void initView() {
		this.setContentView(R.layout.mycompnaydata);
		imageLoader = ImageLoader.getInstance();
		// resetViewBeforeLoading clears the ImageView first, so a stale logo is not shown while
		// the new one loads.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(100)).build();
		
		// registerApp must run before any sendReq, and handleIntent lets a launch that carries a
		// WeChat result be dispatched to onReq or onResp.
		api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		
		backbtn = (TextView) this.findViewById(R.id.backbtn);
		lineview = (View) this.findViewById(R.id.lineview);
		iv_share = (ImageView) this.findViewById(R.id.iv_share);
		myscroll = (BounceScrollView) this.findViewById(R.id.myscroll);
		playout=(LinearLayout) this.findViewById(R.id.playout);
		comimg = (ImageView) findViewById(R.id.comimg);
		near7 = (TextView) this.findViewById(R.id.near7);
		near30 = (TextView) this.findViewById(R.id.near30);
		alllook = (TextView) this.findViewById(R.id.alllook);
		compname = (TextView) this.findViewById(R.id.compname);
		compnayinfolist = (MyListview) this.findViewById(R.id.compnayinfolist);
		textmainpro = (TextView) this.findViewById(R.id.textmainpro);
		mainpro = (TextView) this.findViewById(R.id.mainpro);
		// Share stays hidden until a successful response, so there is no empty page to capture.
		iv_share.setVisibility(View.GONE);
		textmainpro.setVisibility(View.GONE);
		mainpro.setVisibility(View.GONE);
		lineview.setVisibility(View.GONE);
		iv_share.setOnClickListener(this);

		
		
		
		setTitle("我的商铺");
	}



	@Override
	public void onResume() {
		// A visit is recorded only when the launching intent carries a page tag; without one
		// nothing is logged.
		String pageId = UserAction.getAction(MyCompnayDataActivity.this.getIntent());
		if (pageId != null) {
			StatisticsUtils.getInstance().getPageGoTo(pageId, "R");
		}
		super.onResume();
	}

	@Override
	public void initData() {
		// The logo is loaded on its own, independent of the shop-data request and its outcome.
		imageLoader.displayImage(Constant.getCompic(UtilTools.getLogname(this)), comimg,
				options);
		compnayDataEntity = new CompnayDataEntity();
		RequestManager.getInstance().httpGetCacheWithDialog(
				Constant.getShopData(UtilTools.getLogname(this)), compnayDataEntity, 0,
				new OnSuccessListener() {
					@Override
					public void onSuccess(Object result, long cmd, String msg) {
						// A failed request (null result) or a "失败" message shows the failure
						// toast; only otherwise is the result cast to CompnayDataEntity.
						if (msg.equals("获取失败") || result == null || result.equals("失败")) {
							UtilTools.ShowToast(MyCompnayDataActivity.this, "获取失败");
						} else {
							iv_share.setVisibility(View.VISIBLE);
							compnayDataEntity = (CompnayDataEntity) result;
							// Each count falls back to "0" when empty; for example, weekview "12"
							// renders as "12" above the 7-day caption.
							if (!TextUtils.isEmpty(compnayDataEntity.getWeekview())) {
								near7.setText(compnayDataEntity.getWeekview()
										+ "\n" + "最近7天");
							} else {
								near7.setText("0" + "\n" + "最近7天");
							}
							if (!TextUtils.isEmpty(compnayDataEntity
									.getMonthview())) {
								near30.setText(compnayDataEntity.getMonthview()
										+ "\n" + "最近30天");
							} else {
								near30.setText("0" + "\n"
										+ "最近30天");
							}
							if (!TextUtils.isEmpty(compnayDataEntity
									.getSumview())) {
								alllook.setText(compnayDataEntity.getSumview()
										+ "\n" + "总浏览量");
							} else {
								alllook.setText("0" + "\n" + "总浏览量");
							}
							if (!TextUtils.isEmpty(compnayDataEntity
									.getCompanyname())) {
								// The divider line is shown only when a company name exists, so no
								// stray line appears under an empty title.
								lineview.setVisibility(View.VISIBLE);
								compname.setText(compnayDataEntity
										.getCompanyname());
							} else {
								compname.setText("");
								lineview.setVisibility(View.GONE);
							}
							// Main products are hidden both when missing and when the server sends
							// "无" (none).
							if (!TextUtils.isEmpty(compnayDataEntity
									.getMainPros())
									&& !compnayDataEntity.getMainPros().equals(
											"无")) {
								textmainpro.setVisibility(View.VISIBLE);
								mainpro.setVisibility(View.VISIBLE);
								textmainpro.setText(compnayDataEntity
										.getMainPros());
							} else {
								textmainpro.setVisibility(View.GONE);
								mainpro.setVisibility(View.GONE);
							}

							// Rows are added only for non-empty values other than "0"; for
							// example, a productType of "0" adds no goods-count row.
							shopinfo = new ArrayList<String>();
							if (!TextUtils.isEmpty(compnayDataEntity.getProductType())&&!compnayDataEntity.getProductType().equals("0")) {
								shopinfo.add("在售商品总量:"+compnayDataEntity.getProductType());
							}
							if (!TextUtils.isEmpty(compnayDataEntity.getSumvister())&&!compnayDataEntity.getSumvister().equals("0")) {
								shopinfo.add("商铺访问人数:"+compnayDataEntity.getSumvister());
							}
							if (!TextUtils.isEmpty(compnayDataEntity.getMp())&&!compnayDataEntity.getMp().equals("0")) {
								shopinfo.add("联系方式:"+compnayDataEntity.getMp());
							}
							// When freeshop is "1", both registration rows are always added, with
							// a blank value when the field is empty.
							if (compnayDataEntity.getFreeshop() != null
									&& compnayDataEntity.getFreeshop().equals(
											"1")) {
								if (!TextUtils.isEmpty(compnayDataEntity
										.getReorgan())) {
									shopinfo.add("注册机关:"
											+ compnayDataEntity.getReorgan());
								} else {
									shopinfo.add("注册机关:");
								}
								if (!TextUtils.isEmpty(compnayDataEntity
										.getRecode())) {
									shopinfo.add("注册码:"
											+ compnayDataEntity.getRecode());
								} else {
									shopinfo.add("注册码:");
								}

							}
							// A new adapter is built for each response instead of updating the old
							// one.
							compInfoAdapter = new CompInfoAdapter(
									MyCompnayDataActivity.this, shopinfo);
							compnayinfolist.setAdapter(compInfoAdapter);
						}
					}
				}, true);
	}
	
	/**
	 * 截取屏幕内容
	 *
	 * @param activity
	 * @return
	 */
	private static Bitmap takeScreenShot(Activity activity) {
		// View是你需要截图的View
		View view = activity.getWindow().getDecorView();
		// The drawing cache must be enabled and built before getDrawingCache returns a bitmap of
		// the window.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b1 = view.getDrawingCache();

		// 获取状态栏高度
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// frame.top gives the status bar height; cropping from there with height view-height minus
		// top drops the bar, e.g. a 1920-pixel decor view with top 72 gives 1848 rows.
		int statusBarHeight = frame.top;

		// 去掉状态栏
		Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight,
				view.getWidth(), view.getHeight()
				- statusBarHeight);
		// The cache is released once the cropped copy has been made.
		view.destroyDrawingCache();
		return b;
	}
	
	/**
	 * 保存图片到本地
	 * 
	 * @param bm
	 * @param file
	 */
	private void savePic(Bitmap bm, File file) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			if (null != fos) {
				// PNG is lossless, so the quality argument 100 has no effect on the output.
				bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}

	}
	/**
	 * Thumbnails are forced to 150x150 pixels, so non-square captures are stretched rather than
	 * cropped.
	 */
	private static final int THUMB_SIZE = 150;
    @Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_share:
			System.out.println("");
			takeScreenShot(MyCompnayDataActivity.this);
			getBitmapByView(myscroll);
			// Popup choice 1 shares to a chat session and 2 to the timeline; any other id does
			// nothing.
			Common.showPopWindowInMenu(playout, new OnclickListener() {
				@Override
				public void onSuccess(int id) {
					if (id==1) {
						Bitmap bmp=getBitmapByView(myscroll);
					    WXImageObject imgObj = new WXImageObject(bmp);

					    WXMediaMessage msg = new WXMediaMessage();
					    msg.mediaObject = imgObj;

					    // The thumbnail is scaled from bmp before bmp.recycle(), because a
					    // recycled bitmap can no longer be read.
					    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
					    bmp.recycle();
					    msg.thumbData = UtilTools.bmpToByteArray(thumbBmp, true);
					    
					    SendMessageToWX.Req req = new SendMessageToWX.Req();
			        // The transaction string is "img" plus the current milliseconds, which tells
			        // one request's response apart from another's.
			        req.transaction=buildTransaction("img");
			        req.message=msg;
			        req.scene=SendMessageToWX.Req.WXSceneSession;
			        api.sendReq(req);
					}else if (id==2) {
						Bitmap bmp=getBitmapByView(myscroll);
					    WXImageObject imgObj = new WXImageObject(bmp);

					    WXMediaMessage msg = new WXMediaMessage();
					    msg.mediaObject = imgObj;

					    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
					    bmp.recycle();
					    msg.thumbData = UtilTools.bmpToByteArray(thumbBmp, true);

					    
					    SendMessageToWX.Req req = new SendMessageToWX.Req();
			        req.transaction=buildTransaction("img");
			        req.message=msg;
			        req.scene=SendMessageToWX.Req.WXSceneTimeline;
			        api.sendReq(req);
					}
				}
			});
			break;

		default:
			break;
		}
	}
	/**
	 * A null type yields the bare millisecond count; otherwise the type is prefixed to it.
	 */
	private String buildTransaction(final String type) {
	    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls, such as the page-tag lookup in onResume, see the
		// new intent rather than the launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	/**
	 * Sums the heights of all children so the bitmap holds the whole scrolled content and not just
	 * the visible part; for example, width 1080 and a 3000-pixel child give a 1080x3000 image.
	 * Children are painted white first, and that background stays white afterwards. The view must
	 * already be laid out, since a width or height of 0 makes createBitmap throw.
	 */
	public static Bitmap getBitmapByView(BounceScrollView scrollView) {  
        int h = 0;  
        Bitmap bitmap = null;  
        for (int i = 0; i < scrollView.getChildCount(); i++) {   
            h += scrollView.getChildAt(i).getHeight();  
            scrollView.getChildAt(i).setBackgroundColor(  
                    Color.parseColor("#ffffff"));  
        }     
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);    
        final Canvas canvas = new Canvas(bitmap);   
        scrollView.draw(canvas);   
        return bitmap;  
    } 

	/**
	 * Requests coming from WeChat are ignored; only responses to this app's sends are handled.
	 */
	@Override
	public void onReq(BaseReq req) {
		
	}


	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		// Maps the response code to a string resource; any code other than OK, cancel or
		// auth-denied falls back to the unknown message.
		int result = 0;
		
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		
		Toast.makeText(MyCompnayDataActivity.this, result, Toast.LENGTH_LONG).show();
	}
}
