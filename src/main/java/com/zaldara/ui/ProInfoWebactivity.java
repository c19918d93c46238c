/*
 * Hosts a WebView for the URL passed as "turl" and joins page scripts to native screens. The page
 * gets JavaScript, DOM storage, an 8 MB app cache and a cookie, plus a "loglistener" bridge for
 * login, payment, chat, image viewing, stats and dialing. MyWebViewClient intercepts every
 * navigation: the login page opens LogWebActivity, mailto/geo/tel go to the system, and shop links
 * open ActivityProductInfo when "flag" is non-empty. On finish it adjusts title and buttons and
 * records nowurl, which openImage and onKeyDown read later. onResume shows a payment result page
 * when MyApplication.PAY_STATE is -1 or 1.
 */
package com.zaldara.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.ui.search.info.ActivityProductInfo;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;

public class ProInfoWebactivity extends ActivityBase implements View.OnClickListener {
	private WebView webview;
	private String turl;
	private WebSettings webSetting;
	private ProgressBar myprogress;
	private TextView backbtn, rightbtn;
	private RelativeLayout mytitle;
	private String mytitlename;
	private boolean isbraod = false;
	/**
	 * A non-empty value turns on the native handling of shop links in shouldOverrideUrlLoading.
	 */
	private String flag;
	private String proid;
	private TextView titlename;
	/**
	 * nowurl holds the URL of the last finished page; it stays null until the first
	 * onPageFinished.
	 */
	private String compid, nowurl;
	private LinearLayout ll_share;
	private ImageView iv_share;

	@Override
	public void initView() {
		setContentView(R.layout.viewmain);
		webview = (WebView) findViewById(R.id.webview);
		backbtn = (TextView) findViewById(R.id.backbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		titlename = (TextView) findViewById(R.id.titlename);
		mytitle = (RelativeLayout) findViewById(R.id.mytitle);
		myprogress = (ProgressBar) findViewById(R.id.myprogress); // 获取进度条对象
		iv_share = (ImageView) findViewById(R.id.iv_share);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		Intent in = getIntent();
		flag = in.getStringExtra("flag");
		mytitlename = in.getStringExtra("titlename");
		turl = in.getStringExtra("turl");
		// The share icon is shown only when turl equals this one topic URL; the null check guards
		// a missing extra.
		if (null != turl && turl.equals("http://168.mobile.portal.example/page/cgt/cgtTopic/cgtTopic.html")) {
			iv_share.setVisibility(View.VISIBLE);
		}else {
			iv_share.setVisibility(View.GONE);
		}
		ll_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openShareWindown();
				Bitmap bitmap = null;
				if (null != turl && turl.equals("http://168.mobile.portal.example/page/cgt/cgtTopic/cgtTopic.html")){
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
				}else {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
				}
				// Shares the original turl, not the page currently shown, together with the app
				// icon.
				initUmengShare("示例商城分享", "我正在使用示例-商城手机客户端:行业资讯随心订,海量好货随时选;现场看货更安心;在线下单更省心!", turl, bitmap);
			}
		});
		webview.setWebViewClient(new MyWebViewClient());
		webview.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
												long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
				// Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB
				// quota.
				quotaUpdater.updateQuota(estimatedSize * 2);
			}
		});
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		webview.requestFocus();
		backbtn.setOnClickListener(this);
		rightbtn.setOnClickListener(this);
		// Clears the activity title; the visible header text is set on titlename in initData.
		setTitle("");

	}

	@Override
	public void initData() {
		webSetting = webview.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);
		// Exposes GetUserInterface to page scripts as window.loglistener; its methods run only
		// because JavaScript is enabled above.
		webview.addJavascriptInterface(new GetUserInterface(this),
				"loglistener");
		webSetting.setDomStorageEnabled(true);
		// 1024 * 1024 * 8 = 8,388,608 bytes of app cache, stored in the app's cache directory.
		webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
		webSetting.setAppCachePath(appCacheDir);
		webSetting.setAppCacheEnabled(true);
		// The cookie is written before loadUrl so that the very first request already carries it.
		UtilTools.synCookies(currentActivity, turl,"orderSource=4; domain= .portal.example;Path=/");
		webview.loadUrl(turl);
		titlename.setText(mytitlename);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.backbtn:
				// Walks back through WebView history first and closes the screen only when there
				// is none.
				if (webview.canGoBack() == true) {
					webview.goBack();
				} else {
					finish();
				}
				break;
			case R.id.rightbtn:
				// rightbtn is shown as "完成" on the finish page; it opens ActivityBuySever and
				// closes this screen.
				startActivity(new Intent().setClass(ProInfoWebactivity.this, ActivityBuySever.class));
				finish();
				break;
			default:
				break;
		}

	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (url.contains("http://style.org.portal.example/weixin/build/personal/login.html")) {

				Intent intent = new Intent();
				intent.setClass(ProInfoWebactivity.this, LogWebActivity.class);
				intent.putExtra("userId","");
				ProInfoWebactivity.this.startActivityForResult(intent, 99);
				finish();
			} else {
				System.out.println(url);
				// These schemes cannot load in the WebView, so they go to whatever app handles
				// ACTION_VIEW.
				if (url.startsWith("mailto:") || url.startsWith("geo:")
						|| url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));

					startActivity(intent);

				} else {

					if (!TextUtils.isEmpty(flag)) {
						if (url.contains("wx.portal.example/shop/")) {
							// Takes the last path segment and strips its extension; for example,
							// ".../shop/12345.html" gives "12345.html" and then "12345".
							String resultId = url.substring(
									url.lastIndexOf("/") + 1);
							if (resultId.contains(".")) {
								resultId = resultId.substring(0, resultId.lastIndexOf("."));
							}
							Intent intent = new Intent(ProInfoWebactivity.this,
									ActivityProductInfo.class);
							intent.putExtra("resultId", resultId);
							ProInfoWebactivity.this.startActivity(intent);
						} else {

							view.loadUrl(url);
						}
					} else {
						view.loadUrl(url);
					}
				}

			}

			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// contains() is used in the checks below, so URLs with query strings or fragments
			// still match.
			myprogress.setVisibility(View.GONE);
			nowurl = url;
			if (url.contains("http://app.portal.example/cgd/comment.html")) {
				rightbtn.setVisibility(View.GONE);
				backbtn.setVisibility(View.VISIBLE);
				setTitle("评价");
			} else if (url.contains("http://app.portal.example/cgd/finish.html")) {// 完成视图
				setTitle("服务详情页面");
				backbtn.setVisibility(View.GONE);
				rightbtn.setVisibility(View.VISIBLE);
				rightbtn.setText("完成");
			} else if (url.contains("http://app.portal.example/cgd/chooce.html")){
				setTitle("匹配买手");
			}

			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			myprogress.setVisibility(View.GONE);
			isbraod = false;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

			return super.shouldOverrideKeyEvent(view, event);
		}

	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {

			// Downloads go to an external viewer, and this screen closes afterwards.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			finish();
		}
	}

	public class GetUserInterface {
		private Context context;

		public GetUserInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public String login() {
			// When no login name is stored, this starts LogWebActivity but still returns the
			// current value at once. The page therefore gets null or empty before login completes.
			String json = "";
			if (UtilTools.getLogname(ProInfoWebactivity.this) == null || UtilTools.getLogname(ProInfoWebactivity.this).equals("")){
				Intent intent = new Intent();
				intent.setClass(ProInfoWebactivity.this, LogWebActivity.class);
				intent.putExtra("userId","");
				ProInfoWebactivity.this.startActivityForResult(intent, 99);
			}
			json = UtilTools.getLogname(ProInfoWebactivity.this);
			return json;
		}

		@JavascriptInterface
		public String goBuy(){
			// Returns the SSO string for the stored login name, or an empty string after opening
			// the login screen.
			String json = "";
			if (UtilTools.getLogname(ProInfoWebactivity.this) == null || UtilTools.getLogname(ProInfoWebactivity.this).equals("")){
				startActivity(new Intent().setClass(ProInfoWebactivity.this, LogWebActivity.class));
			}else{
				json = UtilTools.getSsoString(ProInfoWebactivity.this, UtilTools.getLogname(ProInfoWebactivity.this));
			}
			return json;
		}

		/**
		 * 发起在线洽谈
		 */
		@JavascriptInterface
		public void sendMessage(String iid, String proid){
			Intent intent = new Intent();
			intent.putExtra("type", "app");
			intent.putExtra("jid",iid);
			intent.putExtra("proid",proid);
			intent.putExtra("headurl", "");
			intent.setClass(ProInfoWebactivity.this, ChatActivity.class);
			startActivity(intent);
		}

		/**
		 * 图片查看器
		 */
		@JavascriptInterface
		public void openImage(String imageUrls, int p) {
			// Opens the image viewer only when the last finished page is the bundled purchase
			// detail asset.
			if(nowurl.contains("file:///android_asset/todeveloper/purchase/detail.html")) {
				Intent intent = new Intent();
				intent.putExtra("image_urls", imageUrls);
				intent.putExtra("position", p);
				intent.setClass(context, ShowWebImageActivity.class);
				context.startActivity(intent);
			}
		}

		/**
		 * 调用百度数据统计
		 */
		@JavascriptInterface
		public void OnDetailClick(String eventId, String label) {
			// Sends the event with a fixed label and value: "shopdetail" gives 3, any other event
			// gives 2 when logged in and 1 when not.
			if (eventId.equals("shopdetail")){
				StatService.onEvent(ProInfoWebactivity.this, eventId, "其他-商铺详情页", 3);
			}else if (UtilTools.getLogname(ProInfoWebactivity.this) != null && !UtilTools.getLogname(ProInfoWebactivity.this).equals("")){
				StatService.onEvent(ProInfoWebactivity.this, eventId, "已登录", 2);
			}else{
				StatService.onEvent(ProInfoWebactivity.this, eventId, "未登录", 1);
			}


		}

		@JavascriptInterface
		public void getWXPay(String orderid,String price,String title) {
			// Order ids longer than 11 characters keep only their first 10. For example, a
			// 12-character id becomes 10 characters, while an 11-character id passes through
			// unchanged.
			String id = orderid.length() > 11 ? orderid.substring(0, 10) : orderid;
			RequestManager.getInstance().getWXPay(ProInfoWebactivity.this, Constant.getPackageSign(id, price, title), true);
		}

		/**
		 * 记录预约结果
		 */
		@JavascriptInterface
		public void LookNow(String result) {
			// Only the exact string "200" counts as success; null or any other value takes the
			// failure branch.
			if ("200".equals(result)){

					Common.log("预约成功");

			}else{

					Common.log("预约失败");

			}
		}

		/**
		 * 拨打电话
		 */
		@JavascriptInterface
		public void callPhone(String phoneNum) {
			// DIAL opens the dialer with the number filled in but places no call; NEW_TASK is set
			// on the intent.
			Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri
					.parse("tel:" + phoneNum));
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ProInfoWebactivity.this.startActivity(phoneIntent);// 启动
		}




	}



	/**
	 * 返回键监听
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the finish page, Back is consumed without navigating. Elsewhere it steps back through
		// history, and with no history the default handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {

			if (nowurl.contains("http://app.portal.example/cgd/finish.html")) {

				return true;
			} else {

				webview.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting PAY_STATE to 0 makes each payment result page load only once.
		switch (MyApplication.PAY_STATE){
			case -1:
				webview.loadUrl("http://style.org.portal.example/weixin/build/personal/payerror.html");
				MyApplication.PAY_STATE = 0;
				break;
			case 1:
				webview.loadUrl("http://style.org.portal.example/weixin/build/personal/paysuccess.html");
				MyApplication.PAY_STATE = 0;
				break;
			default:
				break;
		}
	}
}
