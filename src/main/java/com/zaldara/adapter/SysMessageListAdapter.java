/*
 * Binds system chat messages into rows that show an unread marker, a nickname, a formatted time
 * and a body text. setuserChatEntities swaps the list without notifying the view, so a
 * notifyDataSetChanged call must follow it.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.UserChatEntity;
import com.zaldara.utils.UtilTools;

import java.util.List;

public class SysMessageListAdapter extends BaseAdapter {


	private List<UserChatEntity> userChatEntities;
	private Context context;
	private LayoutInflater layoutInflater;
	public SysMessageListAdapter(Context context,List<UserChatEntity> userChatEntities) {
		this.context = context;
		this.userChatEntities = userChatEntities;
		// from is a static method, so calling it through the still-unset field resolves to
		// LayoutInflater.from(context).
		this.layoutInflater = layoutInflater.from(context);
	}
	public void setuserChatEntities(List<UserChatEntity> userChatEntities) {
		this.userChatEntities = userChatEntities;
	}
	@Override
	public int getCount() {
		return userChatEntities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return userChatEntities.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i,  View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if(view==null){
			viewHolder = new ViewHolder();
			view= layoutInflater.inflate(R.layout.sysitem, null);
			viewHolder.unreadtext = (ImageView) view.findViewById(R.id.unreadtext);
			viewHolder.nickname = (TextView) view.findViewById(R.id.nickname);
			viewHolder.datetime = (TextView) view.findViewById(R.id.datetime);	
			viewHolder.body = (TextView) view.findViewById(R.id.body);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) view.getTag();
		}
		// The read state is a string: "0" shows the unread marker and "1" hides it. Null or any
		// other value leaves whatever visibility the recycled row already had.
		if(userChatEntities.get(i).getIsread()!=null&&userChatEntities.get(i).getIsread().equals("0")){
			viewHolder.unreadtext.setVisibility(View.VISIBLE);
		}else if(userChatEntities.get(i).getIsread()!=null&&userChatEntities.get(i).getIsread().equals("1")){
			viewHolder.unreadtext.setVisibility(View.GONE);
		}
		// Null fields are skipped, so a recycled row keeps its earlier text for them.
		if(userChatEntities.get(i).getNickname()!=null){
			viewHolder.nickname.setText(userChatEntities.get(i).getNickname());
		}
		if(userChatEntities.get(i).getTimeString()!=null){
			// The raw time string is turned into display text by UtilTools.getMyStrTime before it
			// is shown.
			viewHolder.datetime.setText(UtilTools.getMyStrTime(userChatEntities.get(i).getTimeString()));

		}

		if(userChatEntities.get(i).getBodyStr()!=null){
			viewHolder.body.setText(userChatEntities.get(i).getBodyStr());
		}
		return view;
	}






	public class ViewHolder{
		public ImageView unreadtext;
		public TextView nickname;
		public TextView datetime;
		public TextView body;

	}

}
