/*
 * Shows a list of strings, one per row. The public constructor uses the default text row layout.
 * The protected one lets a subclass supply its own row layout and the id of the TextView to fill.
 * getView inflates that layout and looks up the TextView once per new row, then caches it in a
 * ViewHolder.
 */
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
 * 商品行业列表：每行一段文字（CompInfoAdapter 换用自己的行布局）
 * 
 * @ClassName: ProclassAdapter
 */
public class ProclassAdapter extends BaseAdapter {
	private List<String> list;
	private LayoutInflater layoutInflater;
	/** 行布局和其中显示文字的 TextView */
	private int layout, textId;

	public ProclassAdapter(Context context, List<String> list) {
		this(context, list, R.layout.list_item_text, R.id.text);
	}

	protected ProclassAdapter(Context context, List<String> list, int layout, int textId) {
		this.list = list;
		this.layout = layout;
		this.textId = textId;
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
			convertView = layoutInflater.inflate(layout, null);
			holder.text = (TextView) convertView.findViewById(textId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The list is held by reference, not copied, so edits to it appear after
		// notifyDataSetChanged.
		holder.text.setText(list.get(position));
		return convertView;
	}

	public class ViewHolder {
		TextView text;
	}
}
