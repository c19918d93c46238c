/*
 * What WheelView reads to count its rows and label row i.
 */
package com.zaldara.wheel.widget.adapter;

/**
 * 滚轮的数据：条目数和每一项显示的文字。
 */
public interface WheelViewAdapter {
	int getItemsCount();

	CharSequence getItemText(int index);
}
