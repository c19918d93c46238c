/*
 * Shows the image files at the given paths in a grid, where the user can tick them and view one
 * full size. Tapping a cell loads that file into gridimg and hides the grid; tapping gridimg hides
 * it and shows the grid again. Tick states live in mSelectMap keyed by list position, so they
 * survive view recycling but not a change to the order of the list.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.zaldara.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 某个文件夹下的图片列表，点击图片大图预览，勾选框记录选中状态
 * 
 * @ClassName: ChildAdapter
 */
public class ChildAdapter extends BaseAdapter {
	private List<String> list;
	private GridView mGridView;
	/** 大图预览 */
	private ImageView gridimg;
	private LayoutInflater layoutInflater;
	/** 记录每张图片是否选中 */
	private SparseBooleanArray mSelectMap = new SparseBooleanArray();
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ChildAdapter(Context context, List<String> list, GridView mGridView,
			ImageView gridimg) {
		this.list = list;
		this.mGridView = mGridView;
		this.gridimg = gridimg;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).build();
		// 点击大图返回列表
		gridimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChildAdapter.this.gridimg.setVisibility(View.GONE);
				ChildAdapter.this.mGridView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.grid_child_item, null);
			holder.child_image = (ImageView) convertView
					.findViewById(R.id.child_image);
			holder.child_checkbox = (CheckBox) convertView
					.findViewById(R.id.child_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 图片宽高一致，按列宽显示
		int width = mGridView.getWidth() / mGridView.getNumColumns();
		// Before the grid is laid out its width is 0, so the computed width is not positive and
		// the layout height is left alone; at 720 px and 4 columns each image is 180 px tall.
		if (width > 0) {
			holder.child_image.getLayoutParams().height = width;
		}
		final String path = list.get(position);
		// A recycled checkbox still carries the listener of the row it showed before; clearing it
		// first stops setChecked from writing into that old position's state.
		holder.child_checkbox.setOnCheckedChangeListener(null);
		// Positions that were never ticked read as false.
		holder.child_checkbox.setChecked(mSelectMap.get(position));
		holder.child_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						mSelectMap.put(position, isChecked);
					}
				});
		holder.child_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageLoader.displayImage("file://" + path, gridimg, options);
				gridimg.setVisibility(View.VISIBLE);
				mGridView.setVisibility(View.GONE);
			}
		});
		imageLoader.displayImage("file://" + path, holder.child_image, options);
		return convertView;
	}

	public class ViewHolder {
		ImageView child_image;
		CheckBox child_checkbox;
	}
}
