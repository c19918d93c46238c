/*
 * Builds a plain dialog whose body is the progress_view layout with a gray message line; the
 * message is stored by either constructor and only written into the view when onCreate runs, which
 * happens when the dialog is first shown.
 */
package com.zaldara.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldara.R;

public class LogDialog extends Dialog {

	Context context;
	private TextView text;
	private String message;
	private View layout;

	// 添加动画
	private AnimationDrawable animationDrawable = null;

	public LogDialog(Context context, int theme, String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
	}

	public LogDialog(Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化自定义样式dialog
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.progress_view, null);
		text = (TextView) view.findViewById(R.id.progress_message);
		// 0xffaaaaaa is an ARGB value with full alpha, so the text is opaque, not faded.
		text.setTextColor(0xffaaaaaa); // 字体颜色
		text.setText(message);
		setContentView(view);
	}
}
