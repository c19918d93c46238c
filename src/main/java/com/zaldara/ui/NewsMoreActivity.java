/*
 * Screen that only shows the newsmore layout and loads no data.
 */
package com.zaldara.ui;

import com.zaldara.R;

public class NewsMoreActivity extends ActivityBase{
	
	@Override
	public void initView() {
		setContentView(R.layout.newsmore);
	}
	
	@Override
	public void initData() {
		
	}
}
