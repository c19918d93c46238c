/*
 * Adapts a list of FirstModel entries to rows that show an icon, a name and a description, reusing
 * row views through the Holder. Two settings shape every row: the selected index, which picks the
 * highlighted background, and a flag that hides the text block so only icons remain. When
 * MyApplication.productIcon has a resource for the entry's id, that resource replaces the
 * highlight as the background and is also set as the image.
 */
package com.zaldara.ui.queryproduct.industry.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.model.FirstModel;
import com.zaldara.utils.CommonUtil;

import java.util.ArrayList;

public class IconAdapter extends BaseAdapter {

	private boolean visibleText = true;
	/**
	 * -1 matches no position, so no row is highlighted until setSelected is called.
	 */
	private int index = -1;

	public void setSelected(int index) {
		this.index = index;
		notifyDataSetInvalidated();
	}

	public void setInvisibleText() {
		visibleText = false;
		notifyDataSetChanged();
	}

	public void setVisibleText() {
		visibleText = true;
		notifyDataSetChanged();
	}

	public boolean getVisibleText() {
		return visibleText;
	}

	class Holder {
		ImageView iv;
		TextView text;
		TextView text1;
		LinearLayout layout;
		LinearLayout layout1;
	}

	private Context context;
	private ArrayList<FirstModel> list;

	public IconAdapter(Context context, ArrayList<FirstModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return (list == null || list.size() == 0) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end yields the first entry instead of failing: with three entries,
		// position 5 returns entry 0.
		return (list == null || list.size() == 0) ? null : (list.size() <= position ? list
				.get(0) : list.get(position));
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_icon, null);
			holder = new Holder();
			holder.iv = (ImageView) convertView.findViewById(R.id.icon);
			holder.text = ((TextView) convertView.findViewById(R.id.text));
			holder.text1 = ((TextView) convertView.findViewById(R.id.text1));
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			holder.layout1 = (LinearLayout) convertView
					.findViewById(R.id.layout1);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Both branches set the visibility because a reused row keeps whatever its last position
		// set.
		if (!visibleText) {
			holder.layout.setVisibility(View.GONE);
		} else {
			holder.layout.setVisibility(View.VISIBLE);
		}

		// This highlight only shows for entries with no icon in the map below, since a found icon
		// resets the background.
		if (index == position) {
			holder.iv
					.setBackgroundResource(R.drawable.industry_list_select_item);
		} else {
			holder.iv
					.setBackgroundResource(R.drawable.industry_list_select_item_normal);
		}

		FirstModel firstModel = (FirstModel) getItem(position);
		if (firstModel != null) {
			holder.text.setText(CommonUtil.isNull(firstModel.getName()) ? ""
					: firstModel.getName());

			holder.text1.setText(CommonUtil.isNull(firstModel.getDesc()) ? ""
					: firstModel.getDesc());
			// For an entry with id 12 the lookup key is "a_12".
			String key = "a_" + firstModel.getId();
			if (MyApplication.productIcon.containsKey(key)) {
				holder.iv.setBackgroundResource(MyApplication.productIcon
						.get(key));
				holder.iv.setImageResource(MyApplication.productIcon.get(key));
			}
		}
		return convertView;
	}
}
