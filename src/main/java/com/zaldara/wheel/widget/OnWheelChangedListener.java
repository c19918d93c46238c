/*
 * Fired with the wheel, its previous item and its new current item.
 */
package com.zaldara.wheel.widget;

/**
 * 滚轮当前项改变时回调。
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
