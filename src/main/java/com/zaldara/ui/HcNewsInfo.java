/*
 * A Fragment that shows a bundled HTML page in a WebView and links that page to native screens,
 * broadcasts and statistics. The shared state is the field names, a comma-separated list read from
 * SharedPreferences before most uses. It is pushed into the page through the JavaScript functions
 * setMsg or addMsg, always passed through escapeJs first. initView wires the WebView clients, the
 * "loglistener" bridge and two broadcast receivers, which onDestroyView unregisters. initData then
 * configures the settings and loads the page, and onResume rebuilds the pager tabs from DBHelper.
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
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.db.DBHelper;
import com.zaldara.entity.SubscriptionNews;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.UtilTools;
import com.zaldara.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The ViewPager.OnPageChangeListener callbacks below are empty. onResume still registers this
 * Fragment on the indicator.
 */
public class HcNewsInfo extends Fragment implements ViewPager.OnPageChangeListener{
	private WebView webview;
	private WebSettings webSetting;
	private ViewPager view_pager;
	private TitlePagerAdapter titlePagerAdapter;
	/**
	 * Holds the pager pages. onResume clears and refills it, one entry per subscription row, so
	 * its size matches mTitles.
	 */
	private List<View> views=new ArrayList<View>();
	/**
	 * getPageTitle indexes this by pager position, so it must stay the same length as views.
	 */
	private List<SubscriptionNews> mTitles=new ArrayList<SubscriptionNews>();
	private TabPageIndicator mIndicator;
	/**
	 * names is null or empty when nothing is stored. nowurl stays null until the first
	 * onPageFinished.
	 */
	private String names,nowurl;
	private View view ;
	/**
	 * The default four-entry list, used whenever names is null or empty. The choice receiver
	 * reorders this field in place.
	 */
	private String mynames="机械工业,建材,化工,印刷";
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		// The view is kept in a field because initView looks up children through it. initView must
		// run before initData, which dereferences webview.
		view = inflater.inflate(R.layout.hcnewsinfo, container, false);
		initView();
		initData();
		return view;
	}
	private void initView(){
		webview = (WebView) view.findViewById(R.id.webview);
		view_pager = (ViewPager) view.findViewById(R.id.view_pager);
		mIndicator=(TabPageIndicator) view.findViewById(R.id.view_pager_Indicator);
		webview.setWebViewClient(new MyWebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
				// Grants twice the requested estimate each time the quota is exceeded, for example
				// 5 MB estimated becomes a 10 MB quota.
				quotaUpdater.updateQuota(estimatedSize * 2);
			}
		});

		webview.setDownloadListener(new MyWebViewDownLoadListener());
		// Page scripts reach GetUserInterface's annotated methods under the global name
		// "loglistener".
		webview.addJavascriptInterface(new GetUserInterface(getActivity()), "loglistener");
		webview.requestFocus();
		// Runs on every onCreateView. onDestroyView unregisters both receivers, keeping
		// registrations paired with the view lifecycle.
		registerBoradcastReceiver();
		registemChoicerBoradcastReceiver();
	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Stored so openImage can tell which page is currently shown.
			nowurl=url;
			super.onPageFinished(view, url);
		}
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// names is reloaded from preferences on every navigation attempt, so the bridge
			// methods see the latest stored value.
			names = SharedPreferencesManager.getPreferenceCustom(getActivity());
			if (url.equals("http://style.portal.example/weixin/build/personal/login.html")) {
			  Intent loguseractivityintent = new Intent().setClass(getActivity(), LogWebActivity.class);
			  HcNewsInfo.this.startActivity(loguseractivityintent);
			}else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			  Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			  startActivity(intent);
			}else if (url.startsWith("file:///android_asset/")) {
			  view.loadUrl(url);
			}else {
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}

			return true;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			System.out.println("");
			return super.shouldOverrideKeyEvent(view, event);
		}

	}
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
			// The download goes to whatever app handles ACTION_VIEW for the URL, and the host
			// activity finishes right after.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			getActivity().finish();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 90 is what Addnew passes to startActivityForResult. The page is refreshed
		// only when the result code is also 90.
		if (requestCode==90&&resultCode==90) {
			names = SharedPreferencesManager.getPreferenceCustom(getActivity());
			try {
				// names is escaped because it is embedded inside a single-quoted JavaScript string
				// literal.
				webview.loadUrl("javascript:setMsg('" + escapeJs(names) + "')");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Unlike the branch above, request code 100 refreshes the page whatever the result code
		// is.
		if (requestCode==100) {
			names = SharedPreferencesManager.getPreferenceCustom(getActivity());
			try {
				webview.loadUrl("javascript:setMsg('" + escapeJs(names) + "')");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * The page calls these methods through addJavascriptInterface. Android runs such calls on a
	 * WebView background thread, not the UI thread.
	 */
	public class GetUserInterface{
		private Context context;

		public GetUserInterface(Context context) {
			this.context = context;
		}
		@JavascriptInterface
		public void sendMessage(String id) {
			Intent chatact = new Intent();
			chatact.putExtra("type", "");
			chatact.putExtra("jid", id);
			chatact.putExtra("headurl", "");
			chatact.setClass(getActivity(), ChatActivity.class);
			HcNewsInfo.this.startActivity(chatact);
		}
		@JavascriptInterface
		public void Addnew() {
			Intent intent = new Intent();
			intent.setClass(getActivity(), NewsAddActivity.class);
			if (names!=null&&!names.equals("")) {
				intent.putExtra("name", names);
				intent.putExtra("name", names);
				SharedPreferencesManager.setPreferenceCustom(context, names);
			}else{
				intent.putExtra("name", mynames);
				SharedPreferencesManager.setPreferenceCustom(context, mynames);
			}
			HcNewsInfo.this.startActivityForResult(intent,90);
		}

		@JavascriptInterface
		public  String getMsg(){
			// Uses the same fallback as Addnew, so the page never receives null or empty text.
			if (names!=null&&!names.equals("")) {
				return names;
			}else{
				return mynames;
			}
		}
		@JavascriptInterface
		public void openImage(String imageurl, int position){
			// The image viewer opens only when the last finished page URL contains the detail page
			// path. Otherwise the call does nothing.
			if (nowurl.contains("file:///android_asset/todeveloper/purchase/detail.html")) {
				Intent intent=new Intent();
				intent.putExtra("image_urls", imageurl);
				intent.putExtra("position", position);
				intent.setClass(context, ShowWebImageActivity.class);
				context.startActivity(intent);
			}

		}
		@JavascriptInterface
		public void OnDetailClick(String type,String code ){
			String label;
			// The first chain logs an extra event only for the two news types. The second chain is
			// independent: "shopdetail" gets a fixed label, and every other type, including both
			// news types, gets a second event labelled by login state. That second event counts 2
			// when a login name exists and 1 otherwise.
			if (type.equals("newsinfolist")) {
				StatService.onEvent(getActivity(), type, code, 1);
			}else if (type.equals("newsinfodetail")) {
				label="资讯-name";
				StatService.onEvent(getActivity(), type, label+code, 1);
			}
			if (type.equals("shopdetail")) {
				label="首页-商铺详情页";
				StatService.onEvent(getActivity(), type, label, 1);
			}else{
				if (UtilTools.getLogname(getActivity())!=null&&!UtilTools.getLogname(getActivity()).equals("")) {
					label="已登录";
					StatService.onEvent(getActivity(), type, label, 2);
				}else{
					label="未登录";
					StatService.onEvent(getActivity(), type, label,1);
				}

			}
		}
	}
	private void initData() {
		webSetting = webview.getSettings();
		// JavaScript must be on for the loglistener bridge and the setMsg/addMsg calls. File
		// access lets the asset page load.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setDatabaseEnabled(true);
		webSetting.setDomStorageEnabled(true);
		// 1024 * 1024 * 8 = 8,388,608 bytes of application cache, stored under the app's cache
		// directory.
		webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCacheDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
		webSetting.setAppCachePath(appCacheDir);
		webSetting.setAppCacheEnabled(true);
		// names is read before the first load so getMsg can answer as soon as the page asks.
		names = SharedPreferencesManager.getPreferenceCustom(getActivity());

		try {
			webview.loadUrl("file:///android_asset/todeveloper/purchase/news.html");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public class TitlePagerAdapter extends PagerAdapter   
	{  
		private List<View> mList;  
		public TitlePagerAdapter(List<View> mList) {  
			// A null list becomes an empty one, so getCount never dereferences null.
			if (mList != null) {  
				this.mList = mList;  
			} else {  
				this.mList = new ArrayList<View>();  
			}  
		}  

		@Override  
		public int getCount() {  
			return mList.size();  
		}  

		@Override  
		public boolean isViewFromObject(View arg0, Object arg1) {  
			// Each page object is its own View, so an identity comparison is enough.
			return arg0 == arg1;  
		}  

		@Override  
		public void destroyItem(View container, int position, Object object) {  
			((ViewPager) container).removeView(mList.get(position));  
		}  

		@Override  
		public Object instantiateItem(View container,  final int position) {  
			((ViewPager) container).addView(mList.get(position));  
			return mList.get(position);  
		}  
		@Override
		public CharSequence getPageTitle(int position) {
			// The title comes from the subscription at the same position in mTitles.
			return mTitles.get(position).getName();
		}
	}  
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.zaldara.acback");
		getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			// On a back broadcast, the WebView goes back in its history when possible. Otherwise
			// the current list is sent through addMsg, and when MyApplication.show is 2,
			// "com.zaldara.frback" is broadcast.
			if (((Intent) intent).getAction().equals("com.zaldara.acback")) {
				if (webview.canGoBack()) {
					webview.goBack();
				}else{
					names = SharedPreferencesManager.getPreferenceCustom(context);
					if (names!=null&&!names.equals("")) {
						try {
							webview.loadUrl("javascript:addMsg('" + escapeJs(names)  + "')");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						try {
							webview.loadUrl("javascript:addMsg('" + escapeJs(mynames)  + "')");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					UtilTools.getMyApplication(getActivity());
					if (MyApplication.show==2) {
						Intent intents=new Intent("com.zaldara.frback");
						// Only receivers holding Constant.MESSAGE_PERMISSION get this broadcast.
						getActivity().sendBroadcast(intents, Constant.MESSAGE_PERMISSION);
					}
				}
			}
		}
	};
	public void registemChoicerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.zaldara.chocie");
		getActivity().registerReceiver(mChoiceBroadcastReceiver, myIntentFilter);
	}
	// Moves the chosen item to the front of the comma-separated list and pushes it to the page.
	private BroadcastReceiver mChoiceBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			if (((Intent) intent).getAction().equals("com.zaldara.chocie")) {
				int i=0,j=0;
				String item=intent.getStringExtra("itmestr");
				names = SharedPreferencesManager.getPreferenceCustom(context);
				if (names!=null&&!names.equals("")) {
					if (names.indexOf(",")>-1) {
						// Moves item to the front. For names "a,b,c": item "b" gives i=2, the
						// middle branch, and "b," + "a" + ",c" = "b,a,c". Item "c" gives i=4 =
						// 5-1, and "c," + "a,b" = "c,a,b". Item "a" gives i=0 and leaves "a,b,c".
						if (names.indexOf(item)!=-1) {
							i=names.indexOf(item);
							if (i==0) {
								names=item+names.substring(i+item.length(),names.length());
							}else if (i==names.length()-item.length()) {
								names=item+","+names.substring(0,i-1);
							}else {
								names=item+","+names.substring(0,i-1)+names.substring(i+item.length(),names.length());
							}
						}else {
							j=names.indexOf(",");
							names=item+","+names.substring(j,names.length());
						}
						names = names.replace(",,",",");
						try {
							webview.loadUrl("javascript:setMsg('" + escapeJs(names)  + "')");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else {
						// A single-entry names list is left as it was, and item is not applied.
						names = names.replace(",,",",");
						try {
							webview.loadUrl("javascript:setMsg('" + escapeJs(names) + "')");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The reordered list is stored so later reads see the new order.
					SharedPreferencesManager.setPreferenceCustom(context, names);
				}else {
					if (mynames.indexOf(",")>-1)  {
						if (mynames.indexOf(item)!=-1) {
							i=mynames.indexOf(item);
							if (i==0) {
								mynames=item+mynames.substring(i+item.length(),mynames.length());
							}else if (i==mynames.length()-item.length()) {
								mynames=item+","+mynames.substring(0,i-1);
							}else   {
								mynames=item+","+mynames.substring(0,i-1)+mynames.substring(i+item.length(),mynames.length());
							}
						}else {

							j=mynames.indexOf(",");
							// No comma is added here because substring(j) already starts with one,
							// so default "x,y" with item "z" becomes "z,y".
							mynames=item+mynames.substring(j,mynames.length());
						}
						mynames = mynames.replace(",,",",");
						try {
							webview.loadUrl("javascript:setMsg('" + escapeJs(mynames)  + "')");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else {
						// A single-entry default list is replaced outright by item.
						mynames=item;
						mynames = mynames.replace(",,",",");
						try {
							webview.loadUrl("javascript:setMsg('" + escapeJs(mynames) + "')");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Once stored, later reads find a non-empty names and take the branch above
					// instead.
					SharedPreferencesManager.setPreferenceCustom(context, mynames);
				}
			}
		}
	};
	private static String escapeJs(String value) {
		// String.valueOf turns null into the text "null", so callers may pass null.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '%' || c == '&' || c < 0x20 || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	@Override
	public void onDestroyView() {
		// These two calls pair with the registrations made in initView.
		getActivity().unregisterReceiver(mBroadcastReceiver);
		getActivity().unregisterReceiver(mChoiceBroadcastReceiver);
		super.onDestroyView();
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onResume() {
		// Each resume reloads the subscription rows and pushes names to the page via addMsg, then
		// builds a new adapter and rebinds the indicator.
		List<SubscriptionNews> mList=DBHelper.getSNList(getActivity());
		names = SharedPreferencesManager.getPreferenceCustom(getActivity());
		try {
			webview.loadUrl("javascript:addMsg('" + escapeJs(names)  + "')");
		} catch (Exception e) {
			e.printStackTrace();
		}
		mTitles=mList;
		// Clearing first stops repeated resumes from piling up duplicate pages.
		views.clear();
		for (int i = 0; i < mTitles.size(); i++) {  
			TextView textView=new TextView(getActivity());
			textView.setText(i+"asdk;laksdl;aksd");
			views.add(textView);            
		} 
		titlePagerAdapter=new TitlePagerAdapter(views);  
		view_pager.setAdapter(titlePagerAdapter);	
		mIndicator.setViewPager(view_pager);
		mIndicator.setOnPageChangeListener(this);
		super.onResume();
	}
}
