/*
 * Shows two switchable lists on one screen: recent personal conversations read from TypeListDB and
 * system notices read from ChatMessageDB. Each list is reloaded through the handler, which queries
 * the database and then either creates the list's adapter on first use or gives the existing
 * adapter the new data and notifies it. onResume, the tab clicks and an incoming broadcast all
 * trigger these reloads. initData uses views that initView looks up, and the handler uses the
 * database helpers that initData creates, so initView has to run first. Tapping a conversation
 * opens ChatActivity and clears its unread count, tapping a notice marks it read and then opens
 * its link or expands its text, and a long press on either list offers deletion.
 */
package com.zaldara.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.MessageListAdapter;
import com.zaldara.adapter.SysMessageListAdapter;
import com.zaldara.db.ChatMessageDB;
import com.zaldara.db.TypeListDB;
import com.zaldara.entity.ChatNearEntity;
import com.zaldara.entity.UserChatEntity;
import com.zaldara.utils.Constant;
import com.zaldara.utils.ContentComparator;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;

import java.util.Collections;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 消息列表
 */
public class MessageListActvity extends ActivityBase implements
		View.OnClickListener {
	private TextView backbtn;
	private TextView titlename;
	private ListView messagelist;
	private ListView sysmessagelist;
	private ChatMessageDB chatMessageDB;
	private RelativeLayout layoutpersonmessage, layoutsytemmessage;
	private ImageView personline, sysline;
	private Button personbtn, sysbtn;
	private MessageListAdapter messageListAdapter;
	private SysMessageListAdapter sysMessageListAdapter;
	private TypeListDB typeListDB;
	/**
	 * Posts both refresh messages, so the hidden list is reloaded along with the visible one and
	 * is already current when its tab is selected.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.hczw.messagebrod")) {
				handler.sendEmptyMessage(UPDATENEARLIST);
				handler.sendEmptyMessage(UPDATESYSLIST);
			}
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.messagelist);
		backbtn = (TextView) findViewById(R.id.backbtn);
		titlename = (TextView) findViewById(R.id.titlename);
		messagelist = (ListView) findViewById(R.id.messagelist);
		sysmessagelist = (ListView) findViewById(R.id.sysmessagelist);
		personline = (ImageView) findViewById(R.id.personline);
		sysline = (ImageView) findViewById(R.id.sysline);
		personbtn = (Button) findViewById(R.id.personbtn);
		sysbtn = (Button) findViewById(R.id.sysbtn);
		layoutpersonmessage = (RelativeLayout) findViewById(R.id.layoutpersonmessage);
		layoutsytemmessage = (RelativeLayout) findViewById(R.id.layoutsytemmessage);
		messagelist.setVisibility(View.VISIBLE);
		sysmessagelist.setVisibility(View.GONE);
		SharedPreferencesManager.setPreferenceMessage(
				MessageListActvity.this, false);// 设置不是消息推送来的
		messagelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent = new Intent();
				// The click position indexes chatNearEntities directly, which matches because the
				// adapter is given this same sorted list.
				intent.putExtra("type", chatNearEntities.get(position).getType());
				intent.putExtra("jid", chatNearEntities.get(position).getJid());
				intent.putExtra("headurl", chatNearEntities.get(position)
						.getAvatarUrl());
				intent.setClass(MessageListActvity.this, ChatActivity.class);
				startActivity(intent);
				// A new entity carrying only an unread count of 0 is the update payload, applied
				// to the row with this conversation's jid. The list in memory still shows the old
				// count until the next reload, which onResume performs when the user returns from
				// ChatActivity.
				ChatNearEntity chatNearEntity = new ChatNearEntity();
				chatNearEntity.setUnreadmessage(0);
				typeListDB.UpdateUnreadmessage(chatNearEntity, chatNearEntities
						.get(position).getJid());
			}

		});
		messagelist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   int position, long id) {
				showMyDialog(position);
				return true;
			}

		});
		sysmessagelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The body view is taken from the tapped row so that it can be expanded in place
				// when the notice has no link.
				TextView body = (TextView) view.findViewById(R.id.body);
				UserChatEntity userChatEntity = new UserChatEntity();
				// The read flag "1" is set on both the item in memory and the database row, which
				// is located by the notice's time string. The adapter is then refreshed, so the
				// read state shows without querying the database again.
				userChatEntity.setIsread("1");
				userChatEntities.get(position).setIsread("1");
				chatMessageDB.UpdateIsread(userChatEntity, userChatEntities
						.get(position).getTimeString());
				sysMessageListAdapter.setuserChatEntities(userChatEntities);
				sysMessageListAdapter.notifyDataSetChanged();
				// Notices with a link open ProInfoWebactivity, using the nickname as the title.
				// Notices without a link lift the ellipsis and single-line limits so the full body
				// shows in the row.
				if (!TextUtils.isEmpty(userChatEntities.get(position).getLinkurl())) {
					Intent intent = new Intent();
					intent.putExtra("titlename", userChatEntities.get(position)
							.getNickname());
					intent.putExtra("turl", userChatEntities.get(position)
							.getLinkurl());
					intent.setClass(MessageListActvity.this,
							ProInfoWebactivity.class);
					startActivity(intent);
				} else {
					body.setEllipsize(null);
					body.setSingleLine(false);
				}
			}
		});
		sysmessagelist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				showMyDialog2(position);
				return true;
			}

		});
		titlename.setText("消息列表");
		backbtn.setOnClickListener(this);
		layoutpersonmessage.setOnClickListener(this);
		layoutsytemmessage.setOnClickListener(this);
		registerBoradcastReceiver();// 注册通知
	}

	/**
	 * 注册通知
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.hczw.messagebrod");
		// The broadcaster permission is Constant.MESSAGE_PERMISSION, so only senders that hold it
		// can trigger a refresh. With a null scheduler, onReceive runs on the main thread.
		registerReceiver(mBroadcastReceiver, myIntentFilter, Constant.MESSAGE_PERMISSION, null);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that initView registered, which pairs each registration with
		// one removal.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void initData() {
		typeListDB = new TypeListDB(this);
		chatMessageDB = new ChatMessageDB(this);
		// With no stored login name, the system tab is selected straight away because the personal
		// tab would only redirect to login. performClick posts UPDATESYSLIST, which depends on
		// chatMessageDB being created on the line above.
		if (UtilTools.getLogname(MessageListActvity.this).isEmpty()) {
			layoutsytemmessage.performClick();
		}
	}

	@Override
	public void onResume() {
		NotificationManager nManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		// Removes the notification with id 5555 each time this screen comes to the front.
		nManager.cancel(5555);
		// A page visit is recorded with "U" only when the launching intent carries a user action.
		String action = UserAction.getAction(getIntent());
		if (action != null) {
			StatisticsUtils.getInstance().getPageGoTo(action, "U");
		}
		try {
			// Runs the same reload as UPDATENEARLIST, so the conversation list is rebuilt from the
			// database on every resume. Reversing after the sort puts the list in the opposite of
			// ContentComparator's order. Any exception is printed, and the previous list stays on
			// screen.
			if (messageListAdapter == null) {
				chatNearEntities = typeListDB
						.findNearChat(UtilTools.getLogname(getApplicationContext()));
				Collections.sort(chatNearEntities, new ContentComparator());
				Collections.reverse(chatNearEntities);
				messageListAdapter = new MessageListAdapter(MessageListActvity.this,
						chatNearEntities);
				messagelist.setAdapter(messageListAdapter);
			} else {
				chatNearEntities = typeListDB
						.findNearChat(UtilTools.getLogname(getApplicationContext()));
				Collections.sort(chatNearEntities, new ContentComparator());
				Collections.reverse(chatNearEntities);
				messageListAdapter.setchatNearEntities(chatNearEntities);
				messageListAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	/**
	 * These constants are the message codes that the handler switches on.
	 */
	public static final int UPDATENEARLIST = 1;
	public static final int UPDATENEARSYSLIST = 2;
	public static final int UPDATESYSLIST = 3;
	private List<ChatNearEntity> chatNearEntities;
	private List<UserChatEntity> userChatEntities;
	/**
	 * The handler is constructed along with the activity on the main thread, so handleMessage runs
	 * there and may update the lists directly.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UPDATENEARLIST:
					try {
						// The flag is cleared again on each personal-list reload, not only when
						// the screen opens.
						SharedPreferencesManager.setPreferenceMessage(MessageListActvity.this,
								false);// 设置为没有消息推送对象
						if (messageListAdapter == null) {
							chatNearEntities = typeListDB.findNearChat(UtilTools
									.getLogname(getApplicationContext()));
							Collections.sort(chatNearEntities,
									new ContentComparator());
							Collections.reverse(chatNearEntities);
							messageListAdapter = new MessageListAdapter(
									MessageListActvity.this, chatNearEntities);
							messagelist.setAdapter(messageListAdapter);
						} else {
							chatNearEntities = typeListDB.findNearChat(UtilTools
									.getLogname(getApplicationContext()));
							Collections.sort(chatNearEntities,
									new ContentComparator());
							Collections.reverse(chatNearEntities);
							messageListAdapter.setchatNearEntities(chatNearEntities);
							messageListAdapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case UPDATESYSLIST:
					// Both arguments are "sys". When the query returns null, the adapter and the
					// rows it shows are left as they were.
					userChatEntities = chatMessageDB.findSystemUserChat(
							"sys", "sys");// 查找数据
					if (userChatEntities != null) {
						if (sysMessageListAdapter == null) {
							sysMessageListAdapter = new SysMessageListAdapter(
									MessageListActvity.this, userChatEntities);
							sysmessagelist.setAdapter(sysMessageListAdapter);
						} else {
							sysMessageListAdapter.setuserChatEntities(userChatEntities);
							sysMessageListAdapter.notifyDataSetChanged();
						}
					}
					break;
				default:
					break;
			}
		};

	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layoutpersonmessage:
				// The personal tab requires a login name. Without one it opens LogWebActivity and
				// leaves the current tab selected.
				if (UtilTools.getLogname(MessageListActvity.this).isEmpty()) {
					startActivity(new Intent().setClass(MessageListActvity.this,
							LogWebActivity.class));
				} else {
					messagelist.setVisibility(View.VISIBLE);
					sysmessagelist.setVisibility(View.GONE);
					personline.setVisibility(View.VISIBLE);
					sysline.setVisibility(View.GONE);
					// The selected tab's label is red (0xffd80000) and the other tab's label is
					// black. Both are opaque ARGB values.
					personbtn.setTextColor(0xffd80000);
					sysbtn.setTextColor(0xff000000);
					handler.sendEmptyMessage(UPDATENEARLIST);// 刷新个人消息
				}
				break;
			case R.id.layoutsytemmessage:
				sysmessagelist.setVisibility(View.VISIBLE);
				messagelist.setVisibility(View.GONE);
				personline.setVisibility(View.GONE);
				sysline.setVisibility(View.VISIBLE);
				personbtn.setTextColor(0xff000000);
				sysbtn.setTextColor(0xffd80000);
				handler.sendEmptyMessage(UPDATESYSLIST);// 点击系统通知
				break;
			case R.id.backbtn:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * There is a single entry, so in both dialogs which == 0 is the delete choice.
	 */
	private String[] items = {"删除该消息"};

	private void showMyDialog(final int position) {
		new AlertDialog.Builder(this).setTitle("删除消息")
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								try {
									// The database row is deleted before the item is removed from
									// memory. If the delete throws, the list is left untouched and
									// the failure toast shows. After a successful delete,
									// UPDATENEARLIST reloads the list from the database anyway.
									typeListDB
											.deletNearMessge(chatNearEntities.get(position).getJid());
									chatNearEntities.remove(position);
									handler.sendEmptyMessage(UPDATENEARLIST);
									UtilTools.ShowToast(MessageListActvity.this,
											"删除成功");
								} catch (Exception e) {
									UtilTools.ShowToast(MessageListActvity.this,
											"删除失败");
								}
								break;

							default:
								break;
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void showMyDialog2(final int position) {
		new AlertDialog.Builder(this).setTitle("删除消息")
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								try {
									// The notice is deleted by its time string. Here the adapter
									// is given the trimmed list directly instead of a fresh
									// database query.
									chatMessageDB
											.deletNearMessge(userChatEntities
													.get(position).getTimeString());
									userChatEntities.remove(position);
									sysMessageListAdapter
											.setuserChatEntities(userChatEntities);
									sysMessageListAdapter.notifyDataSetChanged();
									UtilTools.ShowToast(MessageListActvity.this,
											"删除成功");
								} catch (Exception e) {
									UtilTools.ShowToast(MessageListActvity.this,
											"删除失败");
								}
								break;

							default:
								break;
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}
