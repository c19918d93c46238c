package com.zaldara.ui.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.SearchTypeSubItemEntity;

import java.util.ArrayList;

/**
 * 筛选条件单选列表，当前选中的一项带圆点
 */
public class SearchTypeListAdapter extends BaseAdapter{
	private Activity activity;
	private ArrayList<SearchTypeSubItemEntity> list;
	private String select;

	public SearchTypeListAdapter(Activity activity, ArrayList<SearchTypeSubItemEntity> list){
		this.activity = activity;
		this.list = list;
	}

	/**
	 * 按名称标出当前选中项
	 */
	public void setSelect(String select){
		this.select = select;
		notifyDataSetChanged();
	}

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
		Holder holder = null;
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.expand_list_item_text, null);
			holder = new Holder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.dot = (ImageView) convertView.findViewById(R.id.dot);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		SearchTypeSubItemEntity item = list.get(position);
		holder.text.setText(item.name);
		if(item.name != null && item.name.equals(select)){
			holder.dot.setVisibility(View.VISIBLE);
		}else{
			holder.dot.setVisibility(View.GONE);
		}
		return convertView;
	}

	class Holder{
		TextView text;
		ImageView dot;
	}
}
