/*
 * Shows a product-search page from the app's bundled assets in a WebView fragment and links it to
 * native screens. The page calls the object registered as "loglistener" for login, dialing, chat,
 * image viewing, analytics events and a stored city. Most of those calls first check nowurl, which
 * the page callbacks keep current, and do nothing unless the page is a bundled asset. After a page
 * loads, a location client is started, and the city it finds is pushed into the page through
 * setLocal. The back button and the "com.zaldara.acback" broadcast both step back through WebView
 * history, using one-shot flags so that keyword.html is skipped.
 */
package com.zaldara.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.zaldara.R;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.UtilTools;

public class ViewFindPro extends Fragment implements View.OnClickListener{
	private View view;
	private WebView webview;
	private TextView backbtn,titlename;
	private ProgressBar myprogress;
	private WebSettings webSetting; 
	private RelativeLayout main_bottom,rl_newbtn_send;
	public MyLocationListenner myListener = new MyLocationListenner();
	public LocationClient mLocationClient = null;
	/**
	 * Last URL reported by onPageStarted or onPageFinished. It is null until the first page
	 * starts, and isLocalPage treats null as not local.
	 */
	private String nowurl;
	/**
	 * Set only when a location with a city arrives; until then every finished page starts the
	 * location client again.
	 */
	private boolean isgetcity=false;
	/**
	 * Set by the acback broadcast and cleared on the next onPageStarted, so it affects only the
	 * navigation that the broadcast's goBack causes.
	 */
	private boolean isbraod=false;
	/**
	 * Set by the back button and, like isbraod, cleared on the next page start.
	 */
	private boolean isclick=false;
	/**
	 * Holds the prefix "中国:" followed by ":"-separated region names built in onReceiveLocation.
	 */
	private String CITY="";
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.viewfindpro, container,false);
		initView();
		initData();
		return view;
	}
	private void initView() {
		webview=(WebView)view.findViewById(R.id.webview);
		backbtn=(TextView)view.findViewById(R.id.backbtn);
		titlename=(TextView)view.findViewById(R.id.titlename);
		myprogress=(ProgressBar)view.findViewById(R.id.myprogress);
		// These two bars are looked up in the host activity, not in this fragment's layout, so the
		// activity must contain views with these ids.
		main_bottom=(RelativeLayout)getActivity().findViewById(R.id.main_bottom);
		rl_newbtn_send=(RelativeLayout)getActivity().findViewById(R.id.rl_newbtn_send);
		
		titlename.setText("找产品");
		backbtn.setOnClickListener(this);
		webview.setWebViewClient(new MyWebViewClient());
		webview.setWebChromeClient(new WebChromeClient(){
		    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
		            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		        // Grants double the requested size; an estimate of 5 MB yields a 10 MB quota.
		        quotaUpdater.updateQuota(estimatedSize * 2);
		        }
		});
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		// Page scripts reach GetUserInterface under the name loglistener.
		webview.addJavascriptInterface(new GetUserInterface(getActivity()),"loglistener");
		webview.requestFocus();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 99 is used both by login() and by the intercepted login URL. The user id is
		// placed inside single quotes in a javascript: URL, so the page must define setUser.
		if(requestCode==99&&resultCode==98){
			String userid=data.getStringExtra("userId");
			webview.loadUrl("javascript:setUser('"+userid+"')");
		}
	}
	private void initData() {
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
		webSetting.setDomStorageEnabled(true);
        String cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();  
        // 1024*1024*8 = 8,388,608 bytes of app cache.
        webSetting.setAppCacheMaxSize(1024*1024*8);   
        webSetting.setAppCachePath(cacheDirPath);  
        webSetting.setAppCacheEnabled(true);  
		webview.loadUrl("file:///android_asset/todeveloper/purchase/industry.html");
		// The listener is registered and options are set here, but the client is only started from
		// onPageFinished.
		mLocationClient = new LocationClient(getActivity());
		mLocationClient.registerLocationListener( myListener );
		setLocationOption();
		registerBoradcastReceiver();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:	
		    // Tells onPageStarted that this navigation came from the back button.
		    isclick=true;
			if(webview.canGoBack()){
				webview.goBack();
				// The bar is hidden here, but onPageStarted then sets it again from the new URL.
				main_bottom.setVisibility(View.GONE);
			}else{
				main_bottom.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	public class GetUserInterface{
		Context context;
		public GetUserInterface(Context c){
			this.context=c;
		}
		 @JavascriptInterface
		 public String login(){
			// Bridge methods run on a WebView background thread and read nowurl, which the UI
			// thread writes.
			if(!isLocalPage()){
				return "";
			}
			// With no login name, the login screen opens for result 99, and the current null or
			// empty name is still returned at once.
			if(UtilTools.getLogname(getActivity())==null||UtilTools.getLogname(getActivity()).equals("")){
				Intent intent= new Intent();  
				intent.setClass(getActivity(),LogWebActivity.class);
				intent.putExtra("userId", "");
				startActivityForResult(intent, 99);
			}
			return UtilTools.getLogname(getActivity());
		 }
		 @JavascriptInterface
		 public void openImage(String image_urls,int position) {
			 // Only a page whose URL contains detail.html can open the image viewer.
			 if(nowurl.contains("file:///android_asset/todeveloper/purchase/detail.html")){
				Intent intent= new Intent();  
				intent.putExtra("image_urls", image_urls);
				intent.putExtra("position", position);
				intent.setClass(context, ShowWebImageActivity.class); 
				context.startActivity(intent);
			 }
	     }
		 @JavascriptInterface
		 public void OnDetailClick(String name,String type) {
			 // Picks the event label: the shop and search names get fixed labels, and any other
			 // name is labelled by login state.
			 if(name.equals("shopdetail")){
					 StatService.onEvent(getActivity(), name, "其他-商铺详情页", 3);			 	
			 }else if(name.equals("searchpage")){
				 StatService.onEvent(getActivity(), name, "找产品-搜索页", 2);			 	 
			 }else{
					if(UtilTools.getLogname(getActivity())==null||UtilTools.getLogname(getActivity()).equals("")){
						StatService.onEvent(getActivity(), name, "未登录", 1);
					}else{
						StatService.onEvent(getActivity(), name, "已登录", 2);			 	
					}
			 }
	     }
		 @JavascriptInterface
		 public void callPhone(String tel) {
			 if(!isLocalPage()){
				 return;
			 }
			 StatService.onEvent(context, "telonclick", "拨打电话", 1);
			 // ACTION_DIAL only fills in the number in the dialer; NEW_TASK is set because the
			 // intent may start from a non-activity context.
			 Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
		     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		     startActivity(intent);
		 }
		 @JavascriptInterface
		 public String goBuy(){
			 String str="";
			// The login check comes before the page check. A user who is not logged in gets the
			// plain login screen, which reports no result here, and an empty string.
			if(UtilTools.getLogname(getActivity())==null||UtilTools.getLogname(getActivity()).equals("")){

				getActivity().startActivity(new Intent().setClass(getActivity(), LogWebActivity.class)); 
			}else if(isLocalPage()){
				// The SSO string is returned only to bundled asset pages for a logged-in user.
				str=UtilTools.getSsoString(getActivity(), UtilTools.getLogname(getActivity()));
			}
			return str;
		 }
		 @JavascriptInterface
		 public void saveLocal(String city){
			 if(!isLocalPage()){
				 return;
			 }
			 SharedPreferencesManager.setPreferenceCity(getActivity(),city);
			 
		 }
		 @JavascriptInterface
		 public String getLocal(){
			 if(!isLocalPage()){
				 return "";
			 }
			 String city = SharedPreferencesManager.getPreferenceCity(getActivity());
			 // A stored city that CommonUtil.isNull accepts is returned as an empty string.
			 if(CommonUtil.isNull(city)){
				 city="";
			 }
			return city;
			 
		 }
		 @JavascriptInterface
		 public void sendMessage(final String jid,final String proid) {
			 if(!isLocalPage()){
				 return;
			 }
			 // Opens chat with type "app", the page's jid and proid, and an empty avatar URL.
			 Intent intent=new Intent();
	 		  intent.putExtra("type","app");
	 		  intent.putExtra("jid",jid);
	 		  intent.putExtra("proid",proid);
	 		  intent.putExtra("headurl","");
	 		  intent.setClass(getActivity(), ChatActivity.class);
	 		  startActivity(intent);
		 }     
	 }
	private void startLocal() {
		mLocationClient.start();
	}
	private boolean isLocalPage() {
		String url = nowurl;
		return url != null && url.startsWith("file:///android_asset/");
	}
	/**
	 * Receives a fix, turns province and city into CITY, pushes it into the page, and stops the
	 * client after the first callback.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if(location.getCity()!=null){
				// When province equals city, the province drops its last character: province "AB"
				// with city "AB" gives prefix plus ":A". Otherwise "P" and "C" give prefix plus
				// ":P:C".
				if(location.getProvince().equals(location.getCity())){
					CITY="中国:"+location.getProvince().substring(0, location.getProvince().length()-1);
				}else{
					CITY="中国:"+location.getProvince()+":"+location.getCity();
				}
				String city = SharedPreferencesManager.getPreferenceCity(getActivity());
				if(!CommonUtil.isNull(city)){
					// If a city is stored and differs, the page gets the detected one but the
					// store keeps the old value. Only an empty store is written.
					if(!CITY.equals(city)){
						webview.loadUrl("javascript:setLocal('"+CITY+"')");
					}
				}else{
					webview.loadUrl("javascript:setLocal('"+CITY+"')");
					SharedPreferencesManager.setPreferenceCity(getActivity(),CITY);			 
				}
				isgetcity=true;
			}
			// Stops even when no city arrived; the next onPageFinished starts it again while
			// isgetcity is false.
			mLocationClient.stop();
		}
		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation == null){
				return ;
			}
			StringBuffer sb = new StringBuffer(256);
			sb.append("Poi time : ");
			sb.append(poiLocation.getTime());
			sb.append("\nerror code : ");
			sb.append(poiLocation.getLocType());
			sb.append("\nlatitude : ");
			sb.append(poiLocation.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(poiLocation.getLongitude());
			sb.append("\nradius : ");
			sb.append(poiLocation.getRadius());
			if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation){
				sb.append("\naddr : ");
				sb.append(poiLocation.getAddrStr());
			} 
		}
	}
	private class MyWebViewClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView view, String url) {
			// Location retries happen on page loads, not on a timer.
			if(!isgetcity){
				startLocal();	
			}
			// The bottom bars are shown only on the industry start page.
			if(url.equals("file:///android_asset/todeveloper/purchase/industry.html")){
				main_bottom.setVisibility(View.VISIBLE);
				rl_newbtn_send.setVisibility(View.VISIBLE);
			}else{
				main_bottom.setVisibility(View.GONE);
				rl_newbtn_send.setVisibility(View.GONE);
			}	
			myprogress.setVisibility(View.GONE);	
			// Set again at finish, because the final URL may differ from the one seen at start.
			nowurl=url;
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {	
			nowurl=url;
			// A broadcast-driven back step that lands on keyword.html goes back one more step.
			if(isbraod&&url.equals("file:///android_asset/todeveloper/purchase/keyword.html")){
				webview.goBack();
			}
			myprogress.setVisibility(View.VISIBLE);
			if(url.equals("file:///android_asset/todeveloper/purchase/industry.html")){
				main_bottom.setVisibility(View.VISIBLE);
				rl_newbtn_send.setVisibility(View.VISIBLE);
			}else{
				main_bottom.setVisibility(View.GONE);
				rl_newbtn_send.setVisibility(View.GONE);
			}
			// The same skip applies to back-button navigation; both flags are then cleared so that
			// only one page start uses them.
			if(isclick&&url.equals("file:///android_asset/todeveloper/purchase/keyword.html")){
				webview.goBack();
			}
			isclick=false;
			isbraod=false;
	
			super.onPageStarted(view, url, favicon);
			
		}
				 
		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			myprogress.setVisibility(View.GONE);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true in every branch, so each URL is handled here: login opens natively, and
			// mailto, geo and tel open externally.
			if(url.contains("http://style.login.example/weixin/build/personal/login.html")){
				Intent intent= new Intent();  
				intent.setClass(getActivity(),LogWebActivity.class);
				intent.putExtra("userId", "");
				startActivityForResult(intent, 99);
			}else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")){
			     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			     startActivity(intent);
			}else{
		         // Any other URL reloads in this WebView, which calls onPageStarted again.
		         view.loadUrl(url);  
			}
		 	return true; 
		 }  
		 
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		} 	 
	}
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			 // Hands the download URL to an external viewer and then finishes the host activity.
			 Uri uri = Uri.parse(url);
		     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			 startActivity(intent);
			 getActivity().finish();
		}
	}
	private void setLocationOption(){
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setLocationNotify(true);
		option.setCoorType("bd09ll");
		// Interval of 5000 ms between fixes, though the listener stops the client after its first
		// callback.
		option.setScanSpan(5000);
		mLocationClient.setLocOption(option);
	}
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {//此类用来接收广播
        @Override
        public void onReceive(Context context, Intent intent) {//当接收到广播时调用此方法
        	// If there is history, go back; otherwise, when the application's show field is 1,
        	// pass the back event on as "com.zaldara.frback" under MESSAGE_PERMISSION.
        	if(intent.getAction().equals("com.zaldara.acback")){
        		isbraod=true;
        		if(webview.canGoBack()){
				webview.goBack();
				}else{
					if(UtilTools.getMyApplication(getActivity()).show==1){
						Intent in=new Intent("com.zaldara.frback");
		    			getActivity().sendBroadcast(in, Constant.MESSAGE_PERMISSION);
					}
				}
        	}
        }
	};
    public void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();// 创建IntentFilter对象
        intentFilter.addAction("com.zaldara.acback");
        // Registered once per onCreateView; onDestroyView must unregister it, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter); 
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The client is stopped and dropped only if it is running; otherwise the reference is
		// kept.
		if (mLocationClient!=null&&mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient=null;
		}
		super.onDestroy();
	}
	
}
