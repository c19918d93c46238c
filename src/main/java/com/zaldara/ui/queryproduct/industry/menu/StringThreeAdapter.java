/*
 * Binds a list of FirstModel.ThreedMode entries to single-text rows and highlights at most one
 * selected row. The highlighted row gets the product_right_bg background and, if set, a custom
 * text color. Other rows get the background color given to the constructor and the normal text
 * color. setSelected stores the position and asks the list to redraw, and getView reuses recycled
 * rows through a Holder kept in the view tag.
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

/**
 * ListView Adapter
 * 
 */
public class StringThreeAdapter extends BaseAdapter {

	// 背景色
	private int color;
	// 文字颜色
	private int textcolor = -1;

	/**
	 * -1 matches no row, because list positions start at 0, so nothing is highlighted until
	 * setSelected is called.
	 */
	private int selectedPosition = -1;
	private Context context;
	private ArrayList<FirstModel.ThreedMode> subEntity;

	public StringThreeAdapter(Context context, ArrayList<FirstModel.ThreedMode> subEntity, int color) {
		this.context = context;
		this.subEntity = subEntity;
		this.color = color;

	}

	/** 设置文字颜色 */
	public void setTextcolor(int textcolor) {
		// Takes a color resource id; the default of -1 means the selected row's text color is not
		// changed.
		this.textcolor = textcolor;
	}

	@Override
	public int getCount() {
		return subEntity == null ? 0 : subEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end of the list falls back to the first element instead of
		// throwing.
		return subEntity == null ? null : subEntity.size() <= position ? subEntity.get(0) : subEntity.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A row is inflated only when the ListView has no recycled view to hand back.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.industry_list_item_text, null);
			holder = new Holder();
			holder.tv = (TextView) convertView.findViewById(R.id.text);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// Both branches reset the background, so a recycled row never keeps the highlight from the
		// position it showed before.
		if (position == selectedPosition) {
			if (textcolor != -1) {
				holder.tv.setTextColor(context.getResources().getColor(textcolor));
			}
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.product_right_bg));
		} else {
			holder.layout.setBackgroundColor(context.getResources().getColor(color));
			holder.tv.setTextColor(context.getResources().getColor(R.color.text_nomal_color));
		}
		
		FirstModel.ThreedMode data = (FirstModel.ThreedMode) getItem(position);
		if (null != data) {
			holder.tv.setText(data.getName());
		}

		return convertView;
	}

	public void setSelected(int position) {
		// Only the stored position changes; notifyDataSetChanged makes getView run again so the
		// old and new rows repaint.
		selectedPosition = position;
		notifyDataSetChanged();
	}

	class Holder {
		TextView tv;
		ImageView iv;
		LinearLayout layout;
	}

}
