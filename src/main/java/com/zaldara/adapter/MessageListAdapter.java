/*
 * Binds conversation summaries to chat rows, showing an avatar, an unread count, a name, a time
 * and the last message body. Avatars load through the shared Universal Image Loader instance with
 * memory and disk caching, decoded as RGB_565 and faded in over 100 ms. setchatNearEntities swaps
 * the list without notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ChatNearEntity;
import com.zaldara.utils.UtilTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 
 * 会话列表的适配器
 * 
 * @ClassName: MessageListAdapter
 */
public class MessageListAdapter extends BaseAdapter {
	private Context context;
	private List<ChatNearEntity> chatNearEntities;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;// 加载网络图片
	private DisplayImageOptions options;// 图片加载设备

	public MessageListAdapter(Context context,
			List<ChatNearEntity> chatNearEntities) {
		this.context = context;
		this.chatNearEntities = chatNearEntities;
		layoutInflater = LayoutInflater.from(context);
		// getInstance returns the app-wide loader, which must be initialized before displayImage
		// is called.
		imageLoader = ImageLoader.getInstance();

		options = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
				.displayer(new FadeInBitmapDisplayer(100))// 是否图片加载好后渐入的动画时间
				.build();
	}

	public void setchatNearEntities(List<ChatNearEntity> chatNearEntities) {
		this.chatNearEntities = chatNearEntities;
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
			holder.img_head = (ImageView) convertView
					.findViewById(R.id.img_head);
			holder.unreadtext = (TextView) convertView
					.findViewById(R.id.unreadtext);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			holder.datetime = (TextView) convertView
					.findViewById(R.id.datetime);
			holder.body = (TextView) convertView.findViewById(R.id.body);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.img_head.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLoader.displayImage(chatNearEntities.get(position)
				.getAvatarUrl(), holder.img_head, options);
		// A count of zero hides the badge. Any other value, such as 3, shows it as the text "3",
		// and each bind sets visibility so recycled rows stay correct.
		if (chatNearEntities.get(position).getUnreadmessage() == 0) {
			holder.unreadtext.setVisibility(View.GONE);
		} else {
			holder.unreadtext.setVisibility(View.VISIBLE);
			holder.unreadtext.setText(String.valueOf(chatNearEntities
					.get(position).getUnreadmessage()));
		}
		// With no display name, the row falls back to the jid.
		if (chatNearEntities.get(position).getNameStr()!=null) {
			holder.nickname.setText(chatNearEntities.get(position).getNameStr());
		}else{
			holder.nickname.setText(chatNearEntities.get(position).getJid());
		}
		
		// The raw remote timestamp is turned into display text by UtilTools.getMyStrTime.
		holder.datetime.setText(UtilTools.getMyStrTime(chatNearEntities
				.get(position).getRemoteTimetamp()));
		holder.body.setText(chatNearEntities.get(position).getBodyStr());
		return convertView;
	}

	public class ViewHolder {
		ImageView img_head;
		TextView unreadtext;
		TextView nickname;
		TextView datetime;
		TextView body;

	}
}
