/*
 * Lists second-level industry entries by name and shows the selected entry in red. An entry counts
 * as selected when its id equals the id of the entry passed to the constructor, and a null
 * selection leaves every row black. The text color is set on every bind so recycled rows do not
 * keep an old highlight. setSeconditemsEntities does not notify, so the caller must call
 * notifyDataSetChanged.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.IndustryKeyWordEntity;

import java.util.List;

/**
 * 更多行业适配器
 * 
 * @ClassName: MoreDustryAdapter
 */
public class MoreDustryAdapter extends BaseAdapter {
	private Context context;
	private List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity> seconditemsEntities;
	private LayoutInflater layoutInflater;
	private ListView listView;
	private IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsEntity;

	public MoreDustryAdapter(
			Context context,
			List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity> seconditemsEntities,
			IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsEntity,ListView listView) {
		this.context = context;
		this.seconditemsEntities = seconditemsEntities;
		layoutInflater = LayoutInflater.from(context);
		this.listView = listView;
		this.seconditemsEntity = seconditemsEntity;
	}

	public void setSeconditemsEntities(
			List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity> seconditemsEntities) {
		this.seconditemsEntities = seconditemsEntities;
	}

	@Override
	public int getCount() {
		return seconditemsEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return seconditemsEntities.get(position);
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
			convertView = layoutInflater.inflate(R.layout.moredustryitem, null);
			holder.cusname = (TextView) convertView.findViewById(R.id.cusname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The comparison is by id, so an equal entry from a different list instance still matches.
		if (null!=seconditemsEntity&&seconditemsEntity.getId().equals(seconditemsEntities.get(position).getId())) {
			holder.cusname.setTextColor(0xffff0000);
		} else {
			holder.cusname.setTextColor(0xff000000);
		}
		// The name is set after the color so that each row gets both on every bind.
		holder.cusname.setText(seconditemsEntities.get(position).getName());
		return convertView;
	}

	public class ViewHolder {
		TextView cusname;
	}
}
