/*
 * Lists search type rows, where each row is a map whose "name" and "state" entries fill two text
 * views. The adapter keeps the caller's list object, and addAdapter appends to it in place and
 * then refreshes the view. Rows are reused through a Holder kept in the view's tag.
 */
package com.zaldara.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.SearchTypeSubItemEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchMainListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<HashMap<String,SearchTypeSubItemEntity>> alist;
	/**
	 * Only the reference is stored, so changes the caller makes to this list show up after the
	 * next refresh.
	 */
	public SearchMainListAdapter(Context context , ArrayList<HashMap<String,SearchTypeSubItemEntity>> alist){
		this.context = context;
		this.alist = alist;
	}
	public void addAdapter(ArrayList<HashMap<String,SearchTypeSubItemEntity>> alist1){
		alist.addAll(alist1);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return alist == null ?0 : alist.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end returns the first entry.
		return position >= alist.size() ? alist.get(0) :  alist == null ?null : ( HashMap<String,SearchTypeSubItemEntity>)alist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView ==null){
			convertView = View.inflate(context, R.layout.search_type_list_item, null);
			holder = new Holder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_state= (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		 HashMap<String,SearchTypeSubItemEntity> item = ( HashMap<String,SearchTypeSubItemEntity>)getItem(position);
		 // Each map must hold both the "name" and "state" keys, because each value's name field is
		 // read without a null check.
		 holder.tv_name.setText((item.get("name")).name);
		 holder.tv_state.setText((item.get("state")).name);
		return convertView;
	}
	
	class Holder{
		TextView tv_name,tv_state;
	}
}
