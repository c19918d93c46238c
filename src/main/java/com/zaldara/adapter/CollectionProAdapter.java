/*
 * Lists favourite products from a CollectionProEntity. Each row shows the product picture, title,
 * price and the last level of its place name, plus badges for safe trading and VIP members. Images
 * go through the shared universal-image-loader with memory and disc caching, and setList swaps the
 * entity for the next redraw.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.CollectionProEntity;
import com.zaldara.utils.Common;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 产品收藏列表
 * 
 * @ClassName: CollectionProAdapter
 */
public class CollectionProAdapter extends BaseAdapter {
	private CollectionProEntity collectionProEntity;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public CollectionProAdapter(Context context,
			CollectionProEntity collectionProEntity) {
		this.collectionProEntity = collectionProEntity;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// RGB_565 uses two bytes per pixel instead of four, and resetViewBeforeLoading clears a
		// recycled row's old picture while the new one loads.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setList(CollectionProEntity collectionProEntity) {
		this.collectionProEntity = collectionProEntity;
	}

	@Override
	public int getCount() {
		// A null result list gives zero rows.
		return collectionProEntity.getLstResult() == null ? 0
				: collectionProEntity.getLstResult().size();
	}

	@Override
	public Object getItem(int position) {
		return collectionProEntity.getLstResult().get(position);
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
			convertView = layoutInflater.inflate(R.layout.collectionproitem, null);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.tv_trade_safe = (TextView) convertView
					.findViewById(R.id.tv_trade_safe);
			holder.tv_vip = (TextView) convertView.findViewById(R.id.tv_vip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CollectionProEntity.lstResultItemEntity item = collectionProEntity
				.getLstResult().get(position);
		// The picture URL is passed unchanged, and the loader fetches it and caches it in memory
		// and on disc as the options set.
		imageLoader.displayImage(item.getPicurl(), holder.img_icon, options);
		holder.tv_name.setText(item.getTitle());
		// 价格为0或无法解析时显示面议
		if (Common.String2Double(item.getPrice()) <= 0) {
			holder.tv_money.setText("面议");
		} else if (TextUtils.isEmpty(item.getUnit())) {
			// With a positive price, the unit is appended only when present: price 12.5 with unit
			// 件 shows ¥ 12.5/件, and without a unit it shows ¥ 12.5.
			holder.tv_money.setText("\u00A5 " + item.getPrice());
		} else {
			holder.tv_money.setText("\u00A5 " + item.getPrice() + "/"
					+ item.getUnit());
		}
		// 地区形如 "中国:省:市"，只显示最后一级
		holder.tv_city.setText(Common.getCityInSearchList(item.getCityname()));
		// 与搜索列表一致：交易值为"1"显示安全交易，会员类型大于3显示VIP
		if ("1".equals(item.getIsonline())) {
			// Each badge is set to VISIBLE or GONE on every call because a recycled row keeps the
			// visibility left by the item it showed before.
			holder.tv_trade_safe.setVisibility(View.VISIBLE);
		} else {
			holder.tv_trade_safe.setVisibility(View.GONE);
		}
		// A memtypeid of 4 or higher shows the VIP badge, and 3 or below hides it.
		if (Common.String2Int(item.getMemtypeid()) > 3) {
			holder.tv_vip.setVisibility(View.VISIBLE);
		} else {
			holder.tv_vip.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView img_icon;
		TextView tv_name, tv_money, tv_city, tv_trade_safe, tv_vip;
	}
}
