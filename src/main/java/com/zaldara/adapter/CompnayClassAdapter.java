/*
 * Lists the product categories on a company's home page, one text row per entry of
 * CompnayClassEntity.getItems() showing its item name. setAdressListEntities replaces the entity;
 * rows change once the adapter is next notified.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.CompnayClassEntity;

/**
 * 公司首页--商品分类列表
 * 
 * @ClassName: CompnayClassAdapter
 */
public class CompnayClassAdapter extends BaseAdapter {
	private CompnayClassEntity compnayClassEntity;
	private LayoutInflater layoutInflater;

	public CompnayClassAdapter(Context context,
			CompnayClassEntity compnayClassEntity) {
		this.compnayClassEntity = compnayClassEntity;
		layoutInflater = LayoutInflater.from(context);
	}

	public void setAdressListEntities(CompnayClassEntity compnayClassEntity) {
		this.compnayClassEntity = compnayClassEntity;
	}

	@Override
	public int getCount() {
		// Needs both the entity and its item list to be non-null before the list view asks for a
		// count.
		return compnayClassEntity.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return compnayClassEntity.getItems().get(position);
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
			convertView = layoutInflater.inflate(R.layout.list_item_text, null);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name is read from the current entity each time a row is drawn, so a recycled row
		// always shows the item at its own position.
		holder.text.setText(compnayClassEntity.getItems().get(position)
				.getItemName());
		return convertView;
	}

	public class ViewHolder {
		TextView text;
	}
}
