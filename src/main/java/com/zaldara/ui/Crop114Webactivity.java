/*
 * Shows the page from the "turl" extra in a WebView with JavaScript and DOM storage on. Links are
 * kept inside the view, tel: links go to the dialer, and the back key steps back through the page
 * history before leaving.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zaldara.R;

/**
 * 免费电话网页（extra "turl"），页面里的 tel: 链接交给系统拨号
 */
public class Crop114Webactivity extends ActivityBase {
	private WebView webView;
	private ProgressBar myprogress;
	private String turl;

	@Override
	public void initView() {
		setContentView(R.layout.layout_web_view);
		webView = (WebView) findViewById(R.id.webView);
		myprogress = (ProgressBar) findViewById(R.id.myprogress);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// ACTION_DIAL only opens the dialer with the number filled in; returning true
				// stops the WebView from trying to load the tel: URL.
				if (url.startsWith("tel:")) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
					return true;
				}
				// Other links load in this same view, so they join the history that the back key
				// walks.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				myprogress.setProgress(newProgress);
				// The bar hides only at 100 and shows again when a new load reports lower
				// progress.
				myprogress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}
		});
	}

	@Override
	public void initData() {
		setTitle("免费电话");
		turl = getIntent().getStringExtra("turl");
		webView.loadUrl(turl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
