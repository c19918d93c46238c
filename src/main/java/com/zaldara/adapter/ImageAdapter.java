/*
 * Supplies banner ads to a looping carousel. getCount reports a very large count so the view can
 * keep scrolling forward, and getItem folds any position back onto the ad list with a modulo. Each
 * cell loads the ad image by URL and installs a click listener. The listener opens the ad's web
 * page when it has a url, otherwise the advertiser's company page when it has a userId, and
 * otherwise does nothing. Callers with a single ad turn looping off through setcount.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldara.R;
import com.zaldara.entity.CarouselEntity;
import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 首页通栏广告(ViewFlow)；广告循环显示，点击打开广告链接，没有链接时打开广告的公司
 * 
 * @ClassName: ImageAdapter
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private CarouselEntity carouselEntity;
	private LayoutInflater layoutInflater;
	/** 循环显示时为Integer.MAX_VALUE，只有一个广告时为1 */
	private int count = Integer.MAX_VALUE;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ImageAdapter(Context context, CarouselEntity carouselEntity) {
		this.context = context;
		this.carouselEntity = carouselEntity;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ad_default)
				.showImageOnFail(R.drawable.ad_default).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(100)).build();
	}

	/**
	 * Replaces the value getCount returns; it is not checked against the ad list, which getItem
	 * still never overruns because of the modulo.
	 */
	public void setcount(int count) {
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		// With 3 ads, position 7 maps to 7 % 3 = 1, the second ad; the ad list must be non-empty
		// for the modulo to work.
		return carouselEntity.getAdData().get(
				position % carouselEntity.getAdData().size());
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
			convertView = layoutInflater.inflate(R.layout.image_item, null);
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CarouselEntity.AdDataEntity adData = (CarouselEntity.AdDataEntity) getItem(position);
		imageLoader.displayImage(adData.getImgUrl(), holder.imgView, options);
		// A new listener is set on every bind so a recycled cell always opens the ad it now shows;
		// adData is final so the anonymous class can capture it.
		holder.imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (!TextUtils.isEmpty(adData.getUrl())) {
					StatisticsUtils.getInstance().getPageGoTo(
							UserAction.View_Main, UserAction.Active_Page);
					intent.putExtra("titlename", "活动详情");
					intent.putExtra("turl", adData.getUrl());
					intent.putExtra("flag", "0");
					intent.setClass(context, ProInfoWebactivity.class);
				} else if (!TextUtils.isEmpty(adData.getUserId())) {
					intent.putExtra("companyId", adData.getUserId());
					intent.setClass(context, CompnayActivity.class);
				} else {
					return;
				}
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		ImageView imgView;
	}
}
