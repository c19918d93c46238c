/*
 * Displays a title and body text passed in the launching intent under the TITLE and CONTEXT
 * extras.
 */
package com.zaldara.ui.search.info;

import android.content.Intent;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.ui.ActivityBase;

public class ActivityComppanyContext extends ActivityBase{
	private TextView tvContextTitle;
	private TextView tvContext;
	@Override
	public void initView() {
		setContentView(R.layout.comppany_context);
		setTitle("公司介绍");
		tvContextTitle = (TextView)findViewById(R.id.tvContextTitle);
		tvContext = (TextView)findViewById(R.id.tvContext);
	}
	@Override
	public void initData() {
		Intent intent = getIntent();
		tvContextTitle.setText(intent.getStringExtra("TITLE"));
		tvContext.setText(intent.getStringExtra("CONTEXT"));
	}

}
