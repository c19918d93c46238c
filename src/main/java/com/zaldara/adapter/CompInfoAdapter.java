package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;

import java.util.List;

/**
 * 我的商铺--商铺信息列表
 * 
 * @ClassName: CompInfoAdapter
 */
public class CompInfoAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;
	private LayoutInflater layoutInflater;

	public CompInfoAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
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
			convertView = layoutInflater.inflate(R.layout.compinfoitem, null);
			holder.tv_company_info = (TextView) convertView
					.findViewById(R.id.tv_company_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_company_info.setText(list.get(position));
		return convertView;
	}

	public class ViewHolder {
		TextView tv_company_info;
	}
}
