/*
 * Lists hot cities as single-line text cells, reading every count, item and label directly from
 * the citylist of the HotCityEntity given to the constructor, so whatever that list holds at call
 * time is what is shown.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.HotCityEntity;

/**
 * 首页--热门城市
 * 
 * @ClassName: HotCityAdapter
 */
public class HotCityAdapter extends BaseAdapter {
	private HotCityEntity hotCityEntity;
	private LayoutInflater layoutInflater;

	public HotCityAdapter(Context context, HotCityEntity hotCityEntity) {
		this.hotCityEntity = hotCityEntity;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Neither the entity nor its city list is null-checked here, so both must be set before
		// the adapter is attached to a view.
		return hotCityEntity.getCitylist().size();
	}

	@Override
	public Object getItem(int position) {
		return hotCityEntity.getCitylist().get(position);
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
			// A cell is inflated once and its TextView cached in the tag; later binds only replace
			// the text with the city's name.
			convertView = layoutInflater.inflate(R.layout.mytext, null);
			holder.hotcitytext = (TextView) convertView
					.findViewById(R.id.hotcitytext);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hotcitytext.setText(hotCityEntity.getCitylist().get(position)
				.getName());
		return convertView;
	}

	public class ViewHolder {
		TextView hotcitytext;
	}
}
