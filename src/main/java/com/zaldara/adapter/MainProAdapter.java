/*
 * Shows a list of strings as plain text rows. Each row hides its image and uses a fixed text
 * color. setSNList replaces the list but does not notify, so the caller must call
 * notifyDataSetChanged.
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

import java.util.List;

/**
 * 
 * 主页--对应同类产品的适配器
 * 
 * @ClassName: MainProAdapter
 */
public class MainProAdapter extends BaseAdapter {
	private Context context;
	private List<String> snList;
	private LayoutInflater layoutInflater;

	public MainProAdapter(Context context, List<String> snList) {
		this.context = context;
		this.snList = snList;
		layoutInflater = LayoutInflater.from(context);
	}

	public void setSNList(List<String> snList) {
		this.snList = snList;
	}

	@Override
	public int getCount() {
		return snList.size();
	}

	@Override
	public Object getItem(int position) {
		return snList.get(position);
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gradchilditem, null);
			// The selector background is set only when the row is inflated; recycled views keep it
			// from then on.
			convertView.setBackgroundResource(R.drawable.item_selector1);
			holder.name = (TextView) convertView.findViewById(R.id.textchild);
			holder.image = (ImageView) convertView.findViewById(R.id.isbindtext);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image view in this layout is always hidden here, so only the text shows.
		holder.image.setVisibility(View.GONE);
		holder.name.setText(snList.get(position));
		// Opaque ARGB color, applied on every bind.
		holder.name.setTextColor(0xffbe4346);
		return convertView;
	}

	public class ViewHolder {
		TextView name;
		ImageView image;
	}
}
