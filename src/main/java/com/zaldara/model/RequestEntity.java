/*
 * Carries one network request's settings and, once the request finishes, its raw text and parsed
 * result, together with a listener and a subject to report to. The fields are protected, so
 * subclasses or same-package code fill them; only the listener has a public setter here.
 */
package com.zaldara.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaldara.myinterface.ConcreteSubject;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 一次网络请求的参数与结果
 */
public class RequestEntity {

	protected ConcreteSubject subject;// 被观察者，结果广播给它
	protected String url;
	protected String username;
	protected Object object;// 解析结果的实体
	protected String type;// get / post / delet / postimg
	protected List<NameValuePair> nameValuePairs;
	protected long http;// 请求号，回调时原样返回
	protected boolean iscache;
	protected boolean isbroad;
	protected boolean istimecache;
	protected String myresult;// 返回的原文
	protected OnSuccessListener onSuccessListener;
	/** 不为空时按此类型解析（如列表） */
	public Type Gsontype;

	public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
		this.onSuccessListener = onSuccessListener;
	}

	/**
	 * 是否有可用的网络
	 */
	public boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that case counts as not
		// connected.
		return info != null && info.isAvailable();
	}
}
