/*
 * Shows price search results in a grid, with a title, a unit price with its unit, and an image.
 * Each row is read from priceEntity.getSearchResultInfo() at the given position, so that list's
 * size sets the count. The adapter makes its own ImageLoader from the project's imagecache package
 * for the large result images. setAdressListEntities replaces the whole entity without notifying,
 * so the caller must call notifyDataSetChanged.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.PriceEntity;
import com.zaldara.imagecache.ImageLoader;

/**
 * 询价信息
 * 
 * @ClassName: PriceAdapter
 */
public class PriceAdapter extends BaseAdapter {
	private PriceEntity priceEntity;
	private Context context;
	private LayoutInflater layoutInflater;
	/** 服务器图片 */
	private ImageLoader imageLoader;


	public PriceAdapter(Context context, PriceEntity priceEntity) {
		this.context = context;
		this.priceEntity = priceEntity;
		layoutInflater = LayoutInflater.from(context);
		// Each adapter gets its own loader instance, built from the Context.
		imageLoader = new ImageLoader(context);
	}

	public void setAdressListEntities(PriceEntity priceEntity) {
		this.priceEntity = priceEntity;
	}

	@Override
	public int getCount() {
		return priceEntity.getSearchResultInfo().size();
	}

	@Override
	public Object getItem(int position) {
		return priceEntity.getSearchResultInfo().get(position);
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
			convertView = layoutInflater.inflate(R.layout.grid_item, null);
			holder.username = (TextView) convertView
					.findViewById(R.id.tv_gridview_item);
			holder.adresstext = (TextView) convertView
					.findViewById(R.id.tv_gridview_item_name);
			holder.iv_gridview_item = (ImageView) convertView
					.findViewById(R.id.iv_gridview_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.iv_gridview_item.setScaleType(ImageView.ScaleType.FIT_XY);
		// The title is written only when it is non-null; otherwise the view keeps whatever text it
		// already had.
		if (priceEntity.getSearchResultInfo().get(position)
				.getSearchResultfoTitle() != null) {
			holder.username.setText(priceEntity.getSearchResultInfo()
					.get(position).getSearchResultfoTitle());
		}
		// The price text is price, "/" and unit joined, so a price of 12.5 in kg reads "12.5/kg".
		// It too is set only when the price is non-null.
		if (priceEntity.getSearchResultInfo().get(position)
				.getSearchResultfoUnitPrice() != null) {
			holder.adresstext
					.setText(priceEntity.getSearchResultInfo().get(position)
							.getSearchResultfoUnitPrice()
							+ "/"
							+ priceEntity.getSearchResultInfo().get(position)
									.getSearchResultfoMeasureUnit());
		}

		// Each bind uses the big image URL of the same result entry.
		imageLoader.DisplayImage(priceEntity.getSearchResultInfo()
				.get(position).getSearchResultfoImageBig(),
				holder.iv_gridview_item, false, null);

		return convertView;
	}

	public class ViewHolder {
		TextView username, adresstext, addressdfult;
		ImageView iv_gridview_item;
	}
}
