/*
 * Shows store search results as list rows, each with a company name, a zone and a product line.
 * Callers append pages with setList and empty the list with clean, and both refresh the attached
 * view. Rows are inflated once and then reused through a Holder kept in the view's tag, so the
 * views are looked up by id only for new rows.
 */
package com.zaldara.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.SearchStoreListEntity;
import com.zaldara.imagecache.ImageLoader;

import java.util.ArrayList;

public class ListStoreAdapter extends BaseAdapter{
	private ArrayList<SearchStoreListEntity.SearchResultInfo> items;
	private Context context;
	private ImageLoader imageLoader;
	public ListStoreAdapter(Context context)
	{
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		items = new ArrayList<SearchStoreListEntity.SearchResultInfo>();
	}
	/**
	 * Appends instead of replacing, so repeated calls add up page after page; call clean first to
	 * start a fresh result set.
	 */
	public void setList(ArrayList<SearchStoreListEntity.SearchResultInfo> list)
	{
		items.addAll(list);
		notifyDataSetChanged();
	}
	public void clean(){
		items.clear();
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end falls back to the first item rather than indexing out of
		// range.
		return items.size() <= position ? items.get(0) : (SearchStoreListEntity.SearchResultInfo)items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null)
		{
			convertView = View.inflate(context, R.layout.search_list_store_item, null);
			holder = new Holder();
			holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
			holder.tv_product = (TextView) convertView.findViewById(R.id.tv_product);
			holder.tv_vip = (TextView) convertView.findViewById(R.id.tv_vip);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		// Text is set on every call, for new and reused rows alike, so a reused row shows the
		// current item and not the previous one.
		SearchStoreListEntity.SearchResultInfo item = (SearchStoreListEntity.SearchResultInfo) getItem(position);
		if(item != null)
		{
			holder.tv_company_name.setText(item.searchResultfoCompany);
			holder.tv_address.setText("公司地址： " + item.searchResultfoZone);
			holder.tv_product.setText("主营商品: " + item.searchResultfoTp);
		}
		return convertView;
	}
	class Holder
	{
		TextView tv_company_name;
		TextView tv_product;
		TextView tv_vip;
		TextView tv_address;
	}
}
