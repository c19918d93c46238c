/*
 * Shows photo albums in a list: each row gets the album name, its image count and a cover taken
 * from the album's first image. getView reuses rows through a ViewHolder and loads covers from
 * local files via the shared ImageLoader. A null list counts as zero rows.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ImageBucket;
import com.zaldara.entity.ImageItem;
import com.zaldara.ui.PicActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 相册列表：显示相册封面、名称和图片数量
 * 
 * @ClassName: ImageBucketAdapter
 */
public class ImageBucketAdapter extends BaseAdapter {
	private List<ImageBucket> dataList;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ImageBucketAdapter(Context context, List<ImageBucket> dataList) {
		this.dataList = dataList;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// These are the same options as the folder grid: memory cache only, RGB_565 decoding and
		// EXIF rotation. The view is also cleared before each load so a reused row does not keep
		// an old cover while the new one loads.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).build();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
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
			convertView = layoutInflater.inflate(R.layout.item_image_bucket, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageBucket bucket = dataList.get(position);
		holder.name.setText(bucket.bucketName);
		holder.count.setText(Integer.toString(bucket.count));
		// 相册封面取第一张图片，优先用缩略图；空相册显示默认图片
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			ImageItem item = bucket.imageList.get(0);
			// When the item has no thumbnail path, the full image path is loaded instead.
			String path = item.thumbnailPath != null ? item.thumbnailPath
					: item.imagePath;
			imageLoader.displayImage("file://" + path, holder.image, options);
		} else {
			// Cancelling first stops a pending load started for the row's previous album from
			// later overwriting the default image; PicActivity.bimap is a static bitmap read
			// straight from that activity class.
			imageLoader.cancelDisplayTask(holder.image);
			holder.image.setImageBitmap(PicActivity.bimap);
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView image;
		TextView name;
		TextView count;
	}
}
