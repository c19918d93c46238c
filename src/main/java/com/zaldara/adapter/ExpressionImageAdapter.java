/*
 * Shows one page of chat expressions as a grid of images, each drawn from the Expression's
 * drawable resource id. Any negative id, not only -1, draws the chat_del delete key instead.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldara.R;
import com.zaldara.entity.Expression;

import java.util.List;

/**
 * 聊天--表情页，每页最后一个为退格键(drableId为-1)
 * 
 * @ClassName: ExpressionImageAdapter
 */
public class ExpressionImageAdapter extends BaseAdapter {
	private List<Expression> expressionList;
	private LayoutInflater layoutInflater;

	public ExpressionImageAdapter(Context context, List<Expression> expressionList) {
		this.expressionList = expressionList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must be non-null.
		return expressionList.size();
	}

	@Override
	public Object getItem(int position) {
		return expressionList.get(position);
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
			convertView = layoutInflater.inflate(R.layout.expression_list_item, null);
			holder.iv_id = (ImageView) convertView.findViewById(R.id.iv_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A negative id marks the delete key, and any other value goes straight to
		// setImageResource; since both branches set an image, a recycled cell never keeps its old
		// one.
		if (expressionList.get(position).getDrableId() < 0) {
			holder.iv_id.setImageResource(R.drawable.chat_del);
		} else {
			holder.iv_id.setImageResource(expressionList.get(position)
					.getDrableId());
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView iv_id;
	}
}
