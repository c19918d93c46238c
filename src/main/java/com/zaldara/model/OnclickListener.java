/*
 * Its single method is named onSuccess and takes only an int.
 */
package com.zaldara.model;

/**
 * 弹出菜单点击回调，id 为所点的选项
 */
public interface OnclickListener {

	void onSuccess(int id);
}
