/*
 * Settings screen: each row of the myset layout is wired to onClick, which dials support, opens
 * address, contact, feedback and help screens, shares, clears cache, checks for a new version or
 * logs out. The version check goes through asyncTaskMessage, whose listener from initView posts a
 * positive result to BroadcastHandler; that dialog's confirm button calls Beginning, which shows a
 * progress dialog and runs loadFile on a worker thread. loadFile reports through sendMsg to
 * handler, which moves the progress bar, shows a failure toast or opens the installer. initView
 * must run before Update, because it creates asyncTaskMessage and bindEntity.
 */
package com.zaldara.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskGetSso;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.service.VersionService;
import com.zaldara.utils.Constant;
import com.zaldara.utils.MethodsCompat;
import com.zaldara.utils.MyDialog;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 设置
 * */
public class MySeting extends ActivityBase implements View.OnClickListener{
	
	private RelativeLayout addfriendlayout;// 添加好友
	private RelativeLayout sendwxlayout;// 分享微信
	private RelativeLayout clearchachelayout;// 清除缓存
	private RelativeLayout favourablelayout;// 给个好评
	private RelativeLayout feedbacklayout;// 在线反馈
	private RelativeLayout helplayout;// 新手帮助
	private RelativeLayout customlayout;// 客服电话
	private RelativeLayout versonlayout;// 版本检测
	private RelativeLayout addresslayout;// 收货地址
	private  Button exitbtn;// 退出登录

	private TextView backbtn, titlename,cachetext,versontext;
	private MyDialog dialog;
	private BindEntity bindEntity;
	private AsyncTaskGetSso asyncTaskGetSso;
	private WebView webView;
	private WebSettings webSetting;
	private OnSuccessListener onSuccessListener;
	private Dialog mdialog;
	private AsyncTaskMessage asyncTaskMessage;
	private String newcontext,loadurl;
	/**
	 * Last download percentage reported through handler case 1; being static, it is shared by
	 * every instance of this screen.
	 */
	public static int loading_process;
	private ProgressBar pb;
	private TextView tv;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	
	@Override
	public void onResume()
	{
		// Records a page entry for statistics only when the launching intent carries a page id.
		String page_id = UserAction.getAction(getIntent());
		if (page_id != null) {
			StatisticsUtils.getInstance().getPageGoTo(page_id, "O");
		}
		super.onResume();
	}

	/**
	 * Binds every row and sets this activity as their click listener; favourablelayout is hidden,
	 * and onClick has no branch for it.
	 */
	public void initView() {
		setContentView(R.layout.myset);
		backbtn = (TextView) findViewById(R.id.backbtn);
		titlename = (TextView) findViewById(R.id.titlename);
		cachetext = (TextView)findViewById(R.id.cachetext);
		versontext = (TextView)findViewById(R.id.versontext);
		exitbtn = (Button)findViewById(R.id.exitbtn);
		addresslayout = (RelativeLayout)findViewById(R.id.addresslayout);
		addfriendlayout = (RelativeLayout)findViewById(R.id.addfriendlayout);
		sendwxlayout = (RelativeLayout)findViewById(R.id.sendwxlayout);
		clearchachelayout = (RelativeLayout)findViewById(R.id.clearchachelayout);
		favourablelayout = (RelativeLayout)findViewById(R.id.favourablelayout);
		feedbacklayout = (RelativeLayout)findViewById(R.id.feedbacklayout);
		helplayout = (RelativeLayout)findViewById(R.id.helplayout);
		customlayout = (RelativeLayout)findViewById(R.id.customlayout);
		versonlayout = (RelativeLayout)findViewById(R.id.versonlayout);
		
		backbtn.setOnClickListener(this);
		addresslayout.setOnClickListener(this);
		addfriendlayout.setOnClickListener(this);
		sendwxlayout.setOnClickListener(this);
		clearchachelayout.setOnClickListener(this);
		favourablelayout.setOnClickListener(this);
		feedbacklayout.setOnClickListener(this);
		helplayout.setOnClickListener(this);
		customlayout.setOnClickListener(this);
		versonlayout.setOnClickListener(this);
		exitbtn.setOnClickListener(this);
		favourablelayout.setVisibility(View.GONE);
		// WebView 的初始化
		webView = new WebView(this);
		// Links clicked inside the page stay in this WebView (see MyWebViewClient), and downloads
		// go to MyWebViewDownLoadListener.
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		webView.setDownloadListener(new MyWebViewDownLoadListener());
		webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);
		
		//数据加载成功后调用的接口
		onSuccessListener = new OnSuccessListener() {
			@Override
			public void onSuccess(Object object, long tag, String code) {
				// Only answers to the 123457L tag that Update passes with its request; a null
				// result is ignored with no message.
				if (tag == 123457L) {
					if(object!=null){
						// A String result means the request failed, so a failure toast is shown
						// instead of casting it to BindEntity.
						if (object instanceof String) {
							UtilTools.ShowToast(MySeting.this,"更新失败");
						} else {
							bindEntity = (BindEntity) object;
							// Code "200" stores the download URL and change text, then posts to
							// BroadcastHandler so the dialog is built on the main thread; "304"
							// reports the current version as latest, and any other code is treated
							// as a failure.
							if (bindEntity.getCode().equals("200")) {
								loadurl=bindEntity.getUrl();
								newcontext=bindEntity.getDescription();
								Message msg = BroadcastHandler.obtainMessage();
								BroadcastHandler.sendMessage(msg);
							}else if(bindEntity.getCode().equals("304")){
									UtilTools.ShowToast(MySeting.this,"已经是最新版本");
							}else{
								UtilTools.ShowToast(MySeting.this,"更新失败");
							}
						}
					}
				}
			}
		};
		// Update needs asyncTaskMessage and bindEntity to be set here; calling it before initView
		// would throw a NullPointerException.
		asyncTaskMessage=new AsyncTaskMessage();
		bindEntity = new BindEntity();
		asyncTaskMessage.setOnSuccessListener(onSuccessListener);
	}

	/**
	 * Created during field initialisation, so it is bound to the main thread's looper that builds
	 * the activity.
	 */
	private Handler BroadcastHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			// newcontext must already be set by onSuccess; "@@" marks line breaks, so "Fix A@@Fix
			// B" shows as two lines.
			mdialog= new AlertDialog.Builder(MySeting.this)
					.setTitle("新版本更新内容")//设置对话框的标题
					.setMessage(newcontext.replace("@@", "\n"))//设置对话框的内容
					//设置对话框的按钮
					.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//清除分类缓存
							SharedPreferencesManager.setPreferenceSecondCate(MySeting.this, null);
							SharedPreferencesManager.setPreferenceSecondEntity(MySeting.this, null);
							SharedPreferencesManager.setPreferenceIsHelp(MySeting.this, false);
							Beginning();
							mdialog.dismiss();
						}
					})
					.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mdialog.dismiss();
						}
					}).create();
			mdialog.show();
		};
	};

	/**
	 * Shows the progress dialog and starts the download; pb and tv must be set before the thread
	 * starts, because handler case 1 writes to them.
	 */
	public void  Beginning()
	{
		LinearLayout layout = 
				(LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_loadapk, null);
		pb = (ProgressBar) layout.findViewById(R.id.down_pb);
		tv=(TextView) layout.findViewById(R.id.tv);
		builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		builder.setTitle("版本更新进度提示");
		
		builder.setNegativeButton("后台下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Starts VersionService and closes the dialog; the download thread started below
				// keeps running either way.
				Intent intent=new Intent(MySeting.this, VersionService.class);
				startService(intent);
				dialog.dismiss();
			}
		});
		alertDialog = builder.create();
		alertDialog.show();

		// Network I/O cannot run on the main thread on Android (NetworkOnMainThreadException), so
		// loadFile runs on a new thread.
		new Thread()
		{
			public void run() {
				loadFile(loadurl);
			};
		}.start();
	}

	/**
	 * Streams the response body into zaldara.apk in the app's files directory, 1024 bytes at a
	 * time, and sends progress after each chunk. For example, a 2,048,000-byte body gives 100 *
	 * 1,024,000 / 2,048,000 = 50 after 1,024,000 bytes.
	 */
	public void loadFile(String url) {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		try {
			HttpResponse response;
			response = client.execute(get);
			HttpEntity entity = response.getEntity();
			float length = entity.getContentLength();
			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null) {
				File file = new File(getFilesDir(),"zaldara.apk");
				fileOutputStream = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				float count = 0;
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
					count += ch;
					//返回进度
					sendMsg(1, (int) (100.0F * count / length));
				}
			}

			fileOutputStream.flush();
			fileOutputStream.close();
			File apkFile = new File(getFilesDir(),"zaldara.apk");
			// The file is kept only if VersionService finds it signed like this app and it can be
			// made readable by all, which the installer app needs to open it from the private
			// directory; otherwise it is deleted and -1 is sent.
			if (VersionService.isSignedLikeThisApp(this, apkFile) && apkFile.setReadable(true, false)) {
				sendMsg(2, 0);
			} else {
				apkFile.delete();
				sendMsg(-1, 0);
			}

			return ;
		} catch (Exception e) {
			sendMsg(-1, 0);
			return ;
		}
	}
	/**
	 * what carries the state (1 progress, 2 ready to install, -1 failure) and arg1 carries the
	 * percentage.
	 */
	private void sendMsg(int flag, int code) {
		Message msg = new Message();
		msg.what = flag;
		msg.arg1 = code;
		handler.sendMessage(msg);
	}
	/**
	 * Runs on the main thread, so it may touch pb, tv and alertDialog, which the download thread
	 * cannot.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 表示当前线程没有被中断
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 1:
					pb.setProgress(msg.arg1);
					loading_process = msg.arg1;
					tv.setText("已为您加载了："+loading_process+"%");
					break;
				case -1:
					// sendMsg never attaches data, so the default failure text is what gets shown;
					// duration 1 is Toast.LENGTH_LONG.
					String error = msg.getData().getString("error", "下载失败");
					Toast.makeText(MySeting.this, error, 1).show();
					break;
				case 2:
					// Resets the shared progress counter, closes the progress dialog and asks the
					// system to open the saved file with the package-archive MIME type.
					MyApplication myApp = UtilTools.getMyApplication(getApplicationContext());
					MyApplication.loading_process=0;
					alertDialog.dismiss();
					// 启动安装窗口
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.fromFile(new File(getFilesDir(),"zaldara.apk"));
					intent.setDataAndType(uri,"application/vnd.android.package-archive");
					startActivity(intent);
					break;
				}
			}

			super.handleMessage(msg);
		}
	};
	
	/**
	 * Fills the screen with values that can change between visits: address row visibility, cache
	 * size and version.
	 */
	@Override
	public void initData() {
		
		//已登录时显示收货地址
		if(UtilTools.getLogname(this) ==null ||UtilTools.getLogname(this).equals("")){
			addresslayout.setVisibility(View.GONE);
		}else{
			addresslayout.setVisibility(View.VISIBLE);
		}

		titlename.setText("设置");
		Long cachesize=0L;
		String stringcache="0KB";
		//获取缓存  主要是view 和webview
		File file = new File(Environment.getExternalStorageDirectory(),"zaldara");
		File file2 = getCacheDir();// /data/data//cache
		
		// Cache size adds up the external "zaldara" folder, the internal cache directory and, when
		// the FROYO API is available, the external cache directory; a total of 0 keeps the "0KB"
		// text.
		cachesize += UtilTools.getDirSize(file);
		cachesize += UtilTools.getDirSize(file2);
		if (UtilTools.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
			cachesize += UtilTools.getDirSize(MethodsCompat.getExternalCacheDir(this));
		}
		if(cachesize>0){
			stringcache=UtilTools.formatFileSize(cachesize);
		}
		// 显示大小
		cachetext.setText(stringcache);
		
		versontext.setText(UtilTools.getVersion(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		case R.id.customlayout:
			// FLAG_ACTIVITY_NEW_TASK is set before handing the number to the dialer.
			intent = new Intent("android.intent.action.DIAL",Uri.parse("tel:010-00000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.addresslayout:
			UserAction.startActivity(currentActivity, new Intent().setClass(this, AddressManageActivity.class), "O");
			break;
		case R.id.addfriendlayout:
			StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A19", "1", null, null);
			startActivity(new Intent().setClass(this, ConstactActivity.class));
			break;
		case R.id.sendwxlayout:
			// Prepares share content with the app icon as the image, then opens the share window.
			initUmengShare("示例采购通分享", "我正在使用示例-采购通手机客户端:"+"行业资讯随心订,海量好货随时选;现场看货更安心;在线下单更省心!","http://app.example/applanding/middlepage.html", BitmapFactory.decodeResource(getResources(), R.drawable.icon));
			openShareWindown();
			break;

		case R.id.clearchachelayout:
			// The progress dialog must be assigned before clearAppCache, whose handler dismisses
			// it when the worker thread reports back.
			dialog=new MyDialog(this, R.style.MyDialog, "正在清除...");
			dialog.show();
			clearAppCache();
			break;
		case R.id.feedbacklayout:
			startActivity(new Intent().setClass(this, FeedBackActivity.class));
			break;
		case R.id.helplayout:
			StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A17", "1", null, null);
			openActivity(HelpActivity.class);
			break;
		case R.id.versonlayout:
			Update();
			break;
		case R.id.exitbtn:
			// Logout marks the person_data flag, resets app-wide flags, clears stored login,
			// cancels the application's pending work, resets SYNC_STATE and removes WebView cache
			// and cookies before closing.
			getSharedPreferences("first", 0).edit().putBoolean("person_data", true).commit();		
			MyApplication.isbuyregist=false;
			MyApplication.isskip=false;	
			//退出统计点击
			StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A18", "1", null, null);
			SharedPreferencesManager.setPreferenceLogin(this, null, null);
			MyApplication myApp = UtilTools.getMyApplication(
					getApplicationContext());
			myApp.cancel();
			myApp.SYNC_STATE = 0;
			clearWebViewCache();
			// CookieSyncManager.createInstance must come before getInstance, which otherwise
			// throws IllegalStateException.
			CookieSyncManager.createInstance(this);
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().removeAllCookie();

			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 清除webview缓存
	 */
	public void clearWebViewCache() {
		//WebView 缓存文件
		File appCacheDir = getCacheDir();
		// File.delete only removes files and empty directories, so nested content stays and the
		// directory itself is then left in place.
		if (appCacheDir != null && appCacheDir.exists()
				&& appCacheDir.isDirectory()) {
			for (File cc : appCacheDir.listFiles()) {
				cc.delete();
			}
			appCacheDir.delete();
		}
		//清理Webview缓存数据库
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
	}


	/**
	 * 版本更新
	 */
	private void Update() {

		// Sends a GET built from the device id and current version, tagged 123457L; the answer
		// comes back through onSuccessListener.
		asyncTaskMessage.getAdressList(
				null,
				Constant.getVersion(UtilTools.GetDeviceID(this), "0",
						UtilTools.getVersion(this)), bindEntity,"get",
				null, 123457L, false, false,
				UtilTools.getLogname(this));
	}

	/**
	 * 1.将文件分享到好友
	 *
	 * @param file
	 */
	private void shareToFriend(File file) {
		Intent intent = new Intent();
		// Sends the file by explicit component to another app's image share screen; startActivity
		// throws ActivityNotFoundException if that app is not installed.
		ComponentName comp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(intent);
	}

	/**
	 * 1.将文件分享到朋友圈
	 * Kdescription:传递的参数
	 *
	 * @param file
	 */
	private void shareToTimeLine(File file) {
		// Shares a bundled image to another app's timeline screen, with the promotional text in
		// the Kdescription extra.
		Intent intent = new Intent();
		ComponentName comp=new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType("image/*");
		intent.putExtra("Kdescription","我正在使用示例-采购通手机客户端：行业资讯随心订，海量好货随时选；现场看货更安心；在线下单更省心！（分享自采购通APP）");

		InputStream open = null;
		AssetManager am = getAssets();//获得该应用的AssetManager
		try {
			// An IOException is only printed, and open stays null for the decode below.
			open = am.open("cgtpic.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(open);
		// insertImage saves the bitmap in the shared media store and returns a content URI string,
		// which is parsed into the stream extra.
		intent.putExtra(Intent.EXTRA_STREAM,Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),bitmap , null, null)));

		startActivity(intent);
	}


	/**
	 * 清除app缓存
	 */
	public void clearAppCache() {
		// A new handler per call, made on the main thread, so the dismiss and the text reset run
		// there after the worker finishes.
		final Handler handler = new Handler() {
			public void handleMessage(final Message msg) {
				switch (msg.what) {
				case 1:
					if (dialog != null) {
						dialog.dismiss();
					}
					UtilTools.ShowToast(MySeting.this,"缓存清除成功");
					cachetext.setText("0KB");
					break;
				case -1:
					if (dialog != null) {
						dialog.dismiss();
					}
					UtilTools.ShowToast(MySeting.this,"缓存清除失败");
					break;

				}
			}
		};
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// Success sends 1, and any exception from clearApp sends -1; both branches
					// dismiss the progress dialog.
					UtilTools.clearApp(MySeting.this);
					msg.what = 1;

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Loads every followed link in the same view and returns true, so no browser is opened; the
	 * other overrides only call the base class.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			//页面加载完成时触发
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			//页面开始加载时触发
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			//接受网络请求错误信息
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		}
	}
	/**
	 * 自定义实现一个下载的监听器
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype,
				long contentLength) {
			// Hands the download URL to whichever app handles ACTION_VIEW, then closes this
			// screen.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			finish();
		}
	}

}
