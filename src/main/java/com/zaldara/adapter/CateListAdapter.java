package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zaldara.R;
import com.zaldara.entity.IndustryKeyWordEntity;
import com.zaldara.utils.SharedPreferencesManager;

import org.apache.http.util.TextUtils;

/**
 * A single-choice list of third-level items. The highlighted row starts at 0 and follows the saved
 * preference key.
 */
public class CateListAdapter extends BaseAdapter {
	private int mSelectedPos = 0;
	private Context mContext;;
	private LayoutInflater mInflater;
	private IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsEntity;
	private int pos; // 没有用到
	private String numkid;

	public CateListAdapter(Context context, IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsentity,
			int pos) {
		this.mContext = context;
		this.seconditemsEntity = seconditemsentity;
		this.pos = pos;
		numkid = SharedPreferencesManager.getPreferenceKey(mContext);
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return seconditemsEntity == null ? 0 : seconditemsEntity.getItems()
				.size();
	}

	@Override
	public Object getItem(int position) {
		return seconditemsEntity == null ? null
				: (IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.ThirdItemsEntity) seconditemsEntity.getItems()
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		// With no context, no row view is produced.
		if (mContext == null) {
			return null;
		}
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater
					.inflate(R.layout.cate_list_item, parent, false);
			holder.cateCheckedTextView = (CheckedTextView) view
					.findViewById(R.id.cate_tv);
			holder.lineview = view.findViewById(R.id.lineview);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.cateCheckedTextView.setText(seconditemsEntity.getItems().get(position).getName());

		// Select the item whose id matches the prefix of the saved key
		if (!TextUtils.isEmpty(numkid)) {
			// Cuts the key one character before its last "-": a keyword id is its item id plus one
			// digit, so "c1010-1" gives "c101". A key with nothing before a dash is used whole.
			int dash = numkid.lastIndexOf("-");
			String itemId = dash < 1 ? numkid : numkid.substring(0, dash - 1);

			if (seconditemsEntity.getItems().get(position).getId().equals(itemId)) {
				// Only the first match selects: the key is dropped, so a row picked later keeps
				// the highlight. setSelectedPos redraws the rows drawn before this one.
				this.setSelectedPos(position);
				numkid = null;
			}
		}

		// Only mSelectedPos gets the accent colour. Every other row is reset because views are
		// recycled.
		if (mSelectedPos == position) {
			holder.cateCheckedTextView.setTextColor(0xffc14343);
			view.setBackgroundColor(0xffeeeeee);
			holder.lineview.setBackgroundColor(0xffc14343);
		} else {
			holder.cateCheckedTextView.setTextColor(0xff666666);
			view.setBackgroundColor(0xffffffff);
			holder.lineview.setBackgroundColor(0xffffffff);
		}
		return view;
	}

	/**
	 * Redraws all rows so the old highlight is cleared.
	 */
	public void setSelectedPos(int pos) {
		mSelectedPos = pos;
		notifyDataSetChanged();
	}

	class ViewHolder { // 内部类

		View lineview;

		CheckedTextView cateCheckedTextView;
	}
}
