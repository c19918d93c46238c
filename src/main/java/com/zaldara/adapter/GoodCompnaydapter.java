/*
 * Fills one page of the 好公司 grid on the home page with up to three first-level hot keywords.
 * Tapping a keyword opens ActivitySearchStoreList with a SearchTypeInfoEntity whose map holds the
 * current city under z and the keyword under w. The launch also carries a firstSearch marker and
 * goes through UserAction with View_Main.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.entity.IndustryKeyWordEntity;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.ui.search.ActivitySearchStoreList;
import com.zaldara.utils.UserAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页--好公司：当前分类的一级热词，每页三个，点击按热词搜索本地公司
 * 
 * @ClassName: GoodCompnaydapter
 */
public class GoodCompnaydapter extends BaseAdapter {
	public static final int APP_PAGE_SIZE = 3;// 每一页展示多少个热词
	private Context context;
	private List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.FirstKeyWordEntity> mList;
	private LayoutInflater layoutInflater;

	public GoodCompnaydapter(
			Context context,
			List<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.FirstKeyWordEntity> firstKeyWordEntities,
			int page) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		mList = new ArrayList<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.FirstKeyWordEntity>();
		// Copies those of indices page*3 through page*3+2 that exist: with 7 keywords, page 2
		// holds only index 6.
		int i = page * APP_PAGE_SIZE;
		int end = i + APP_PAGE_SIZE;
		while (i < firstKeyWordEntities.size() && i < end) {
			mList.add(firstKeyWordEntities.get(i));
			i++;
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.query_product_grid_view_item, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Captured per call so the click handler searches for this row's keyword; binding the row
		// again replaces the handler with one for the new keyword.
		final String kname = mList.get(position).getKname();
		holder.textView1.setText(kname);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 与"最新供需"相同：按当前城市和热词打开公司列表
				Intent intent = new Intent(context, ActivitySearchStoreList.class);
				SearchTypeInfoEntity searchTypeInfoEntity = new SearchTypeInfoEntity();
				searchTypeInfoEntity.map = new HashMap<String, String>();
				// The city is read from MyApplication.CityName at tap time, so a later change of
				// city affects the next search, and a null city is stored as null.
				searchTypeInfoEntity.map.put("z", MyApplication.CityName);
				searchTypeInfoEntity.map.put("w", kname);
				intent.putExtra("search", searchTypeInfoEntity);
				intent.putExtra("firstSearch", "firstSearch");
				UserAction.startActivity(context, intent, UserAction.View_Main);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView textView1;
	}
}
