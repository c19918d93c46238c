package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ChatNearEntity;

import java.util.List;

/**
 * Message management rows reuse the chat item layout but fill only text fields; the image holder
 * field is never bound.
 */
public class MessageManageAdapter extends BaseAdapter {
	private Context context;
	private List<ChatNearEntity> chatNearEntities;
	private LayoutInflater layoutInflater;

	public MessageManageAdapter(Context context,
			List<ChatNearEntity> chatNearEntities) {
		this.context = context;
		this.chatNearEntities = chatNearEntities;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return chatNearEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return chatNearEntities.get(position);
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
			convertView = layoutInflater.inflate(R.layout.chatitem, null);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			holder.body = (TextView) convertView.findViewById(R.id.body);
			holder.unreadtext = (TextView) convertView
					.findViewById(R.id.unreadtext);
			holder.datetime = (TextView) convertView
					.findViewById(R.id.datetime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only "wx" conversations set a nickname, so other rows keep whatever a recycled view last
		// showed; getType and getMsgtype must not be null.
		if (chatNearEntities.get(position).getType().equals("wx")) {
			holder.nickname.setText("微信");
		}
		// Image messages show a fixed placeholder instead of the raw body.
		if (chatNearEntities.get(position).getMsgtype().equals("image")) {
			holder.body.setText("[图片]");
		} else {
			holder.body.setText(chatNearEntities.get(position).getBodyStr());
		}
		holder.unreadtext.setText(String.valueOf(chatNearEntities
				.get(position).getUnreadmessage()));
		// The timestamp is shown as stored, without the formatting MessageListAdapter applies.
		holder.datetime.setText(chatNearEntities
				.get(position).getRemoteTimetamp());
		return convertView;
	}

	public class ViewHolder {
		TextView nickname;
		TextView body;
		TextView unreadtext;
		TextView datetime;
		ImageView img;
	}
}
