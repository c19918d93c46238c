/*
 * Shows the image paths passed in the "data" string-list extra as a grid through ChildAdapter,
 * which also receives the grid and the gridimg view.
 */
package com.zaldara.ui;

import android.widget.GridView;
import android.widget.ImageView;

import com.zaldara.R;
import com.zaldara.adapter.ChildAdapter;

import java.util.List;

public class ShowImageActivity extends ActivityBase {
	private com.zaldara.adapter.ChildAdapter adapter;
	private GridView mGridView;
	private List<String> list;
	private ImageView gridimg;

	@Override
	public void initView() {
		setContentView(R.layout.show_image_activity);
		mGridView = (GridView) findViewById(R.id.child_grid);
		gridimg = (ImageView) findViewById(R.id.gridimg);
	}

	@Override
	public void initData() {
		// list is null when the "data" extra is absent and is passed to ChildAdapter as it is.
		list = getIntent().getStringArrayListExtra("data");
		adapter = new com.zaldara.adapter.ChildAdapter(this, list, mGridView, gridimg);
		mGridView.setAdapter(adapter);
	}
}
