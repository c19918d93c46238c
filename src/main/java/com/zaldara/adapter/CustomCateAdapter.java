/*
 * Fills one page of a keyword grid hosted in a ViewPager. The constructor copies that page's slice
 * of the full keyword list, and getView marks the selected keyword. A tap passes the keyword, page
 * and position to OnCateClickListener. Entries named 更多 are not keywords and are never marked.
 * getPageInt lets the owner work out which page to show.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.HotKeywordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--当前分类的热门关键词，分页显示，每页六个，最后一个为"更多"
 * 
 * @ClassName: CustomCateAdapter
 */
public class CustomCateAdapter extends BaseAdapter {
	public static final int APP_PAGE_SIZE = 6;// 每一页展示多少个关键词
	private List<HotKeywordEntity> keywords;
	/** 本页的关键词 */
	private List<HotKeywordEntity> mList;
	private int page;// 当前的页码
	private int pageCount;// 总页数
	private String selectedKid;// 当前选中的关键词id
	private ViewPager viewPager;
	private LayoutInflater layoutInflater;
	private OnCateClickListener onCateClickListener;

	public CustomCateAdapter(Context context, List<HotKeywordEntity> keywords,
			int page, int pageCount, String selectedKid, ViewPager viewPager) {
		this.keywords = keywords;
		this.page = page;
		this.pageCount = pageCount;
		this.selectedKid = selectedKid;
		this.viewPager = viewPager;
		layoutInflater = LayoutInflater.from(context);
		mList = new ArrayList<HotKeywordEntity>();
		// Copies those of indices page*6 through page*6+5 that exist: with 14 keywords, page 2
		// holds indices 12 and 13 and page 3 holds nothing.
		int i = page * APP_PAGE_SIZE;
		int end = i + APP_PAGE_SIZE;
		while (i < keywords.size() && i < end) {
			mList.add(keywords.get(i));
			i++;
		}
	}

	/**
	 * 选中的关键词所在的页；没有选中的关键词时停留在当前页
	 */
	public int getPageInt() {
		// Scans the whole list, not just this page, for the first real keyword whose kid equals
		// selectedKid; its page is the index divided by 6, so index 8 gives page 1.
		for (int i = 0; i < keywords.size(); i++) {
			if (isMX(keywords.get(i))
					&& keywords.get(i).getKid().equals(selectedKid)) {
				return i / APP_PAGE_SIZE;
			}
		}
		// With no match, the pager's current page is kept but capped at the last page: current
		// page 4 with 3 pages gives 2.
		return Math.min(viewPager.getCurrentItem(), pageCount - 1);
	}

	/**
	 * "更多"之外的都是关键词
	 */
	private boolean isMX(HotKeywordEntity hotKeywordEntity) {
		return !"更多".equals(hotKeywordEntity.getKname());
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
			convertView = layoutInflater.inflate(R.layout.gradchilditem, null);
			holder.textchild = (TextView) convertView.findViewById(R.id.textchild);
			holder.isbindtext = (ImageView) convertView
					.findViewById(R.id.isbindtext);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HotKeywordEntity hotKeywordEntity = mList.get(position);
		holder.textchild.setText(hotKeywordEntity.getKname());
		// 选中的关键词红字并打勾
		if (isMX(hotKeywordEntity)
				&& hotKeywordEntity.getKid().equals(selectedKid)) {
			// Colour and tick are set in both branches because a recycled cell keeps whatever its
			// previous keyword set.
			holder.textchild.setTextColor(0xffd80000);
			holder.isbindtext.setVisibility(View.VISIBLE);
		} else {
			holder.textchild.setTextColor(0xff000000);
			holder.isbindtext.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so one set after the grid is built still
				// receives taps; with none set, a tap does nothing.
				if (onCateClickListener != null) {
					onCateClickListener.onCateClick(isMX(hotKeywordEntity), page,
							position, hotKeywordEntity.getKname());
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView textchild;
		ImageView isbindtext;
	}

	public void setOnCateClickListener(OnCateClickListener onCateClickListener) {
		this.onCateClickListener = onCateClickListener;
	}

	public interface OnCateClickListener {
		/**
		 * @param isMX
		 *            false为点击了"更多"
		 * @param page
		 *            所在页
		 * @param pos
		 *            在本页的位置
		 * @param name
		 *            关键词
		 */
		public void onCateClick(boolean isMX, int page, int pos, String name);
	}
}
