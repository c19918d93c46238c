/*
 * Shows the progress_view layout as a dialog body with the message given to either constructor;
 * the message is copied into the TextView only in onCreate, so it is fixed once the dialog has
 * been created.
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

public class MyDialog extends Dialog {

	Context context;
	private TextView text;
	private String message;
	private View layout;
	
	//添加动画
	private AnimationDrawable animationDrawable = null;

	public MyDialog(Context context, int theme, String message) {
		super(context, theme);
		this.context = context;
		this.message = message;
	}

	public MyDialog(Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//初始化自定义样式dialog
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.progress_view, null);
		text = (TextView) view.findViewById(R.id.progress_message);
		// No text colour is set here, so the colour comes from the layout or theme.
		text.setText(message);
		setContentView(view);
	}
}
