/*
 * Wraps an array for a wheel: the count is its length and each row's text is its element's
 * toString, so elements must be non-null.
 */
package com.zaldara.wheel.widget.adapter;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器，显示每一项的 toString()。
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private final T[] items;

	/** context 不使用：文字由 WheelView 绘制 */
	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return items[index].toString();
	}
}
