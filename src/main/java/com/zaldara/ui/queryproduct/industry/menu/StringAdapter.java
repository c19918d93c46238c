/*
 * Adapts SecondMode items to single text rows, reusing views through the Holder. The row at
 * selectedPosition gets the product_right_bg background and, when one is set, the custom text
 * color; all other rows get the constructor's background color and the normal text color.
 * setSelected stores the position and redraws the list.
 */
package com.zaldara.ui.queryproduct.industry.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.model.FirstModel;

import java.util.ArrayList;

public class StringAdapter extends BaseAdapter {

	class Holder {
		ImageView iv;
		TextView tv;
		LinearLayout layout;
	}

	private Context context;
	private ArrayList<FirstModel.SecondMode> subEntity;
	private int color;

	public StringAdapter(Context context, ArrayList<FirstModel.SecondMode> subEntity,
			int color) {
		super();
		this.context = context;
		this.subEntity = subEntity;
		this.color = color;
	}

	/**
	 * -1 stands for no custom text color.
	 */
	private int textcolor = -1;
	/**
	 * -1 matches no position, so no row is selected at first.
	 */
	private int selectedPosition = -1;

	public void setTextcolor(int textcolor) {
		this.textcolor = textcolor;
	}

	@Override
	public int getCount() {
		return null == subEntity ? 0 : subEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end yields the first item, e.g. position 4 of three items returns
		// item 0.
		return null == subEntity ? null : (subEntity.size() <= position ? subEntity
				.get(0) : subEntity.get(position));
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.industry_list_item_text, null);
			holder = new Holder();
			holder.tv = (TextView) convertView.findViewById(R.id.text);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (position == selectedPosition) {
			if (textcolor != -1) {
				holder.tv.setTextColor(context.getResources().getColor(
						textcolor));
			}
			holder.layout.setBackgroundColor(context.getResources().getColor(
					R.color.product_right_bg));
		} else {
			// Colors are set on every pass because reused rows keep the look of their previous
			// position.
			holder.layout.setBackgroundColor(context.getResources().getColor(
					color));
			holder.tv.setTextColor(context.getResources().getColor(
					R.color.text_nomal_color));
		}

		FirstModel.SecondMode secondMode = (FirstModel.SecondMode) getItem(position);
		if (secondMode != null) {
			// The name is only set when an item was found.
			holder.tv.setText(secondMode.getName());
		}

		return convertView;
	}

	public void setSelected(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}
}
