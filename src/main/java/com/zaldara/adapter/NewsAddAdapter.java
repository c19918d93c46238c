/*
 * Lists news subscriptions, each with an icon, a name and a checkbox. The constructor seeds the
 * public state array from each item's isbind value. getView always draws the checkbox from that
 * array, so changing a box means changing state and refreshing the list; the adapter never reads
 * the checkbox back. Positions index both the list and the array.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.SubscriptionNews;

import java.util.List;

/**
 * 订阅资讯列表，勾选表示已订阅(isbind为0)
 * 
 * @ClassName: NewsAddAdapter
 */
public class NewsAddAdapter extends BaseAdapter {
	private List<SubscriptionNews> snList;
	private LayoutInflater layoutInflater;
	/** 每一行是否已订阅，点击时由页面切换 */
	public SparseBooleanArray state = new SparseBooleanArray();

	public NewsAddAdapter(Context context, List<SubscriptionNews> snList) {
		this.snList = snList;
		layoutInflater = LayoutInflater.from(context);
		// isbind 0 gives true and any other value gives false; the list must be non-null because
		// it is walked here before any count check.
		for (int i = 0; i < snList.size(); i++) {
			state.put(i, snList.get(i).getIsbind() == 0);
		}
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
			convertView = layoutInflater.inflate(R.layout.new_add_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.cb_news_add = (CheckBox) convertView
					.findViewById(R.id.cb_news_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(snList.get(position).getName());
		holder.image.setImageResource(snList.get(position).getImageId());
		// Every bind resets the checkbox, so a recycled row never keeps the previous row's tick.
		holder.cb_news_add.setChecked(state.get(position));
		return convertView;
	}

	public class ViewHolder {
		ImageView image;
		TextView name;
		CheckBox cb_news_add;
	}
}
