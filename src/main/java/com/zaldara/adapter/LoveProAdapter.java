/*
 * Binds product items to list rows, showing an image, a title and a price. The image loader comes
 * from the caller and loads each product image into its row. setList swaps the backing list
 * without calling notifyDataSetChanged, so the caller must refresh the view itself.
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
import com.zaldara.entity.ReservationEntity;
import com.zaldara.imagecache.ImageLoader;

import java.util.List;

/**
 * 意向产品适配器
 * 
 * @ClassName: LoveProAdapter
 */
public class LoveProAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private List<ReservationEntity.ReservationItem.ProructinfoItem> getProructinfo;
	private LayoutInflater layoutInflater;
	/** 服务器图片 */
	private ImageLoader imageLoader;

	public LoveProAdapter(Context context,
			List<ReservationEntity.ReservationItem.ProructinfoItem> getProructinfo,
			ImageLoader imageLoader) {
		this.context = context;
		this.getProructinfo = getProructinfo;
		layoutInflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
	}

	public void setList(List<ReservationEntity.ReservationItem.ProructinfoItem> getProructinfo) {
		this.getProructinfo = getProructinfo;
	}

	@Override
	public int getCount() {
		return getProructinfo.size();
	}

	@Override
	public Object getItem(int position) {
		return getProructinfo.get(position);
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
			// Inflated with a null parent, so the root's layout parameters from the XML are not
			// applied against the list.
			convertView = layoutInflater.inflate(R.layout.loveproitem, null);
			holder.protitle = (TextView) convertView
					.findViewById(R.id.protitle);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.pricetype = (TextView) convertView
					.findViewById(R.id.pricetype);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.proimg = (ImageView) convertView.findViewById(R.id.proimg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
		holder.proimg.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLoader.DisplayImage(getProructinfo.get(position).getProductImg(),
				holder.proimg, false, null);
		// The price-type label is hidden and the address cleared on every bind, so a recycled row
		// never shows text from an earlier row.
		holder.pricetype.setVisibility(View.GONE);
		holder.protitle.setText(getProructinfo.get(position).getTitle());
		holder.price.setText(getProructinfo.get(position).getPrice());
		holder.address.setText("");
		return convertView;
	}

	public class ViewHolder {
		ImageView proimg;
		TextView protitle, price, pricetype, address;
	}

}
