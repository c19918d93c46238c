/*
 * Feeds a GridView of image folders, where each cell shows the folder's top image loaded from
 * local storage through the shared ImageLoader, the folder name and its image count. The
 * constructor keeps the list and the GridView it serves. getView reuses cells through a ViewHolder
 * stored in the view tag. It also sizes each image square from the grid's current width divided by
 * its column count. A null list is reported as zero items.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ImageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片文件夹列表：显示文件夹第一张图片、文件夹名和图片数量
 * 
 * @ClassName: GroupAdapter
 */
public class GroupAdapter extends BaseAdapter {
	private List<ImageBean> list;
	private GridView mGridView;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public GroupAdapter(Context context, List<ImageBean> list, GridView mGridView) {
		this.list = list;
		this.mGridView = mGridView;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory only and decoded as RGB_565, two bytes per pixel instead of
		// four. They are rotated per EXIF data, and the view is cleared before each load so a
		// recycled cell never shows the previous folder's picture.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).build();
	}

	/**
	 * 没有图片时列表为null
	 */
	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.grid_group_item, null);
			holder.group_image = (ImageView) convertView
					.findViewById(R.id.group_image);
			holder.group_title = (TextView) convertView
					.findViewById(R.id.group_title);
			holder.group_count = (TextView) convertView
					.findViewById(R.id.group_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 图片宽高一致，按列宽显示
		int width = mGridView.getWidth() / mGridView.getNumColumns();
		// Before the grid is laid out its width is 0, so width is 0 and the inflated height is
		// kept; once laid out, a 720 px grid with 3 columns gives 720 / 3 = 240 px, making the
		// image 240 px tall to match its column.
		if (width > 0) {
			holder.group_image.getLayoutParams().height = width;
		}
		ImageBean imageBean = list.get(position);
		holder.group_title.setText(imageBean.getFolderName());
		holder.group_count.setText(Integer.toString(imageBean.getImageCounts()));
		imageLoader.displayImage("file://" + imageBean.getTopImagePath(),
				holder.group_image, options);
		return convertView;
	}

	public class ViewHolder {
		ImageView group_image;
		TextView group_title;
		TextView group_count;
	}
}
