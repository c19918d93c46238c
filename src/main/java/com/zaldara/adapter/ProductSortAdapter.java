/*
 * Lists SortModel entries by name for a product category list, and maps positions to alphabet
 * sections through each entry's sort letters. getView asks getSectionForPosition for a row's
 * section, then asks getPositionForSection for that section's first row, to decide whether the row
 * opens a section. A public state map holds per-position check flags, which getView copies onto
 * each row's checkbox.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.SortModel;

import java.util.HashMap;
import java.util.List;

/**
 * 产品分类适配器
 */
public class ProductSortAdapter extends BaseAdapter implements SectionIndexer{
	private List<SortModel> list = null;
	private Context mContext;
	/**
	 * Keyed by position and filled with false for every index at construction. It is not resized
	 * when updateListView swaps in a list of a different length.
	 */
	public HashMap<Integer,Boolean> state=new HashMap<Integer,Boolean>();
	public ProductSortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
		for(int i=0;i<getCount();i++){
			state.put(i, false);
		}
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list){
		// The list is only swapped here; the caller still has to call notifyDataSetChanged to
		// redraw.
		this.list = list;
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private int selectedPosition = -1;  //选中的位置

	/**
	 * Records the position and triggers a redraw of every visible row through
	 * notifyDataSetChanged.
	 */
	public void setSelected(int position){
		selectedPosition = position;
		notifyDataSetChanged();
	}


	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHolder viewHolder;
		final SortModel mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.mi_constacts_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.mycheck = (CheckBox) view.findViewById(R.id.mycheck);
			viewHolder.layout = (RelativeLayout) view.findViewById(R.id.mylayouts);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.mycheck.setVisibility(View.GONE);
		// state.get returns null for a position without an entry, and such a row is shown
		// unchecked.
		viewHolder.mycheck.setChecked(Boolean.TRUE.equals(state.get(position)));
		// Text color, size, letter visibility and background are all set on each bind, so a
		// recycled row does not keep the styling it had for another position.
		viewHolder.tvTitle.setTextColor(Color.parseColor("#767676"));
		viewHolder.tvTitle.setTextSize(18);
		viewHolder.tvLetter.setVisibility(View.GONE);
		viewHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.product_right_bg));

		int section = getSectionForPosition(position);

		// Example: with sort letters "B", "B", "C", position 1 has section 66 and its section
		// starts at 0, so only position 0 takes the letter text.
		if(position == getPositionForSection(section)){
			viewHolder.tvLetter.setVisibility(View.GONE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		}else{
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		viewHolder.tvTitle.setText(this.list.get(position).getName());

		return view;

	}


	public class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		CheckBox mycheck;
		RelativeLayout layout;
	}


	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter as it stands, e.g. "A" gives 65. The
		// sort letters must be non-empty, or charAt throws.
		return list.get(position).getSortLetters().charAt(0);
	}


	/**
	 * Linear scan for the first entry whose upper-cased first sort letter equals the section code.
	 * It returns -1 when no entry matches, which includes an empty list.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String getAlpha(String str) {
		// Example: " beta" trims to "beta" and gives "B", while "3d" gives "#". A blank string
		// throws from substring.
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}


	@Override
	public Object[] getSections() {
		return null;
	}
}
