/*
 * Lists cities for a picker. Row 0 is the currently located city, and each entry of the supplied
 * list follows one row lower, so every list index is the row position minus one. Rows are grouped
 * under sticky headers keyed by the first letter of each entry's short spelling. The
 * SectionIndexer methods map letters to rows for fast scrolling. The city set through
 * setSelectName gets a right-hand drawable, and updateListView swaps the data and redraws.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ChoiceCityEnity;
import com.zaldara.sortlistview.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SortCityAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer{
	private List<ChoiceCityEnity.citylistEnity> list = null;
	private Context mContext;
	private List<String> list2;//存储字母用于定位快速确定<SectionIndexer>
	private List<String> list3;
	private Drawable draw;
	private String name;
	private String city;


	/**
	 * Each entry's short spelling is copied into list2 once, here, and getSections later returns
	 * those spellings.
	 */
	public SortCityAdapter(Context mContext, List<ChoiceCityEnity.citylistEnity> list,String city) {
		this.mContext = mContext;
		this.list = list;
		this.city = city;
		list2 = new ArrayList<String>();
		for(int i = 0; i < list.size(); i++)
		{
			list2.add(list.get(i).getShortspell());  //得到所有子母 放到另一个集合中
		}
		Resources res = mContext.getResources();
		draw = res.getDrawable(R.drawable.search_type_select);
		// setCompoundDrawables draws the drawable within the bounds it already has, so they are
		// fixed to its intrinsic size before any row can show it.
		draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
	}

	public void setSelectName(String name)
	{
		this.name = name;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<ChoiceCityEnity.citylistEnity> list){
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size()+1;   //需要加1   当前定位的城市
	}

	public Object getItem(int position) { 
		return list.get(position-1);  //需要加1   当前定位的城市
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item, null);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//第一项为当前定位的城市
		if(position==0)
		{
			viewHolder.tvTitle.setText(city);
		}
		else
		{
			viewHolder.tvTitle.setText(this.list.get(position-1).getName());
			// A recycled row may still carry the check drawable from an earlier city. A row that
			// does not match clears it, but only when a right drawable (index 2 of left, top,
			// right, bottom) is present.
			if(name != null && name.equals(this.list.get(position-1).getName())){
				viewHolder.tvTitle.setCompoundDrawables(null, null, draw, null);
			}else if(viewHolder.tvTitle.getCompoundDrawables()[2] != null){
				viewHolder.tvTitle.setCompoundDrawables(null, null, null, null);
			}
		}
		return convertView;
	}

	final static class ViewHolder {
		TextView tvTitle;
	}

	@Override
	public Object[] getSections() {
		return list2.toArray(new String[list2.size()]);
	}

	@Override
	public View getHeaderView(int position, View view, ViewGroup viewGroup) {
		HeaderViewHolder holder ;
		if(view == null)
		{
			holder = new HeaderViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
			view.setBackgroundColor(0xffeeeeee);
			holder.tvTitle = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		}
		else
		{
			holder = (HeaderViewHolder) view.getTag();
		}
		//在这里进内容判断
		String DqCity="";
		if(position==0)
		{
			DqCity="当前定位城市";
		}
		else
		{
			// Each row's header text is that entry's full short spelling, while row 0 shows a
			// fixed label for the located city.
			DqCity=list.get(position-1).getShortspell();
		}
		holder.tvTitle.setText(DqCity);
		return view;
	}

	class HeaderViewHolder
	{
		TextView tvLetter;
		TextView tvTitle;
	}

	@Override
	public long getHeaderId(int position) {
		long headerId=0;
		if(position==0)
		{
			headerId=-1;
		}
		else
		{
			// Rows whose spellings share a first letter, with case ignored, share a header. For
			// example, "bj" and "Bd" both give 'B', which is 66. Row 0 gets -1, so the located
			// city sits under its own header.
			headerId=list.get(position-1).getShortspell().toUpperCase().charAt(0);
		}
		return headerId;
	}

	@Override
	public int getSectionForPosition(int sectionIndex)
	{
		return sectionIndex == 0 ? '#' : list.get(sectionIndex-1).getShortspell().charAt(0);
	}



	@Override
	public int getPositionForSection(final int section)
	{
		// Scans the entries in order and returns the row of the first whose upper-cased first
		// letter equals section. For example, with entries "ah" and "bj", section 'B' matches at i
		// = 1 and returns row 2.
		for (int i = 0; i < getCount()-1; i++)
		{
			String str = list.get(i).getShortspell();
			char firstChar = str.toUpperCase().charAt(0);
			// Row 0 is the located city, so list entry i is row i+1.
			if (firstChar == section)
			{
				return i+1;
			}
		}
		//找不到分组，"#" 返回 0，其他返回 -1
		if(section==("#").charAt(0))
		{
			return 0;

		}
		else
		{
			return -1;
		}
	}

	//去除重复元素,并生成新的List
	public List<String> removeDuplicateWithOrder(List<String> list) {
		// Keeps the first occurrence of each string in its original order, so [bj, sh, bj] becomes
		// [bj, sh]. The passed list itself is cleared and refilled, and that same object is
		// returned.
		Set<String> set = new HashSet<String>();
		List<String> newList = new ArrayList<String>();
		for (Iterator<String> iter = list.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (set.add((String)element))
				newList.add((String)element);
		}
		list.clear();
		list.addAll(newList);
		System.out.println( " remove duplicate " + list );
		return list ;
	}
}
