/*
 * Backs the home page's recommended-company image grid, where each cell loads one ad image URL
 * from a CarouselEntity through the shared ImageLoader. The entity can be swapped with
 * setCarouselEntity, and the grid only rereads count and items once the adapter is notified. A
 * null ad list gives an empty grid.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldara.R;
import com.zaldara.entity.CarouselEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 首页--推荐公司图片
 * 
 * @ClassName: IndexGridAdapter
 */
public class IndexGridAdapter extends BaseAdapter {
	private CarouselEntity carouselEntity;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public IndexGridAdapter(Context context, CarouselEntity carouselEntity) {
		this.carouselEntity = carouselEntity;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk, decoded as RGB_565, rotated per EXIF, reset
		// before loading and faded in over 100 ms.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(100)).build();
	}

	public void setCarouselEntity(CarouselEntity carouselEntity) {
		this.carouselEntity = carouselEntity;
	}

	@Override
	public int getCount() {
		// Only the ad list is null-checked, so the entity itself must be non-null, including any
		// value passed to setCarouselEntity.
		return carouselEntity.getAdData() == null ? 0 : carouselEntity
				.getAdData().size();
	}

	@Override
	public Object getItem(int position) {
		return carouselEntity.getAdData().get(position);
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
			convertView = layoutInflater.inflate(R.layout.indexgrid_item, null);
			holder.indexitemime = (ImageView) convertView
					.findViewById(R.id.indexitemime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The ad is read by position directly, with no modulo, so positions map one to one onto
		// the ad list counted by getCount.
		imageLoader.displayImage(carouselEntity.getAdData().get(position)
				.getImgUrl(), holder.indexitemime, options);
		return convertView;
	}

	public class ViewHolder {
		ImageView indexitemime;
	}
}
