/*
 * Keeps a list of observers and hands each request result, with its request id and URL, to every
 * observer in attach order; the shown code never removes an observer.
 */
package com.zaldara.myinterface;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 被观察者：请求结果到达时通知所有观察者
 */
public class ConcreteSubject {

	private List<ConcreteObserver> observers = new ArrayList<ConcreteObserver>();

	public void attach(ConcreteObserver observer) {
		observers.add(observer);
	}

	/**
	 * @param object 解析后的结果
	 * @param id     请求号
	 * @param url    请求地址
	 */
	public void change(Context context, Object object, long id, String url) {
		for (ConcreteObserver observer : observers) {
			observer.update(context, object, id, url);
		}
	}
}
