/*
 * Saves a fetched batch of chat messages on the device and announces each new one. update accepts
 * only a MessageEntity with a non-empty list, takes the message kind from the text after "type="
 * in the request URL, and skips ids that ChatMessageDB already holds. Each new message is written
 * to ChatMessageDB and, unless its kind is "sys", to TypeListDB as a conversation entry. It is
 * then broadcast to this package under a permission, and one preference flag is set if anything
 * was new.
 */
package com.zaldara.myinterface;

import android.content.Context;
import android.content.Intent;

import com.zaldara.db.ChatMessageDB;
import com.zaldara.db.TypeListDB;
import com.zaldara.entity.ChatNearEntity;
import com.zaldara.entity.MessageEntity;
import com.zaldara.entity.UserChatEntity;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.UtilTools;

import java.util.List;

/**
 * 观察者：取到的消息列表存入本地（聊天记录 hc_chatmessage，会话列表 hc_typelist），
 * 每条新消息发一次 com.hczw.messagebrod 广播，附带 userchat
 */
public class ConcreteObserver {

	/**
	 * Any other object, or a null or empty list, returns before a database is opened.
	 */
	public void update(Context context, Object object, long id, String url) {
		if (!(object instanceof MessageEntity)) {
			return;
		}
		List<UserChatEntity> msglist = ((MessageEntity) object).getMsglist();
		if (msglist == null || msglist.isEmpty()) {
			return;
		}
		// 消息类别取自请求地址的 type 参数：wx / app / pc / sys
		String type = url.substring(url.indexOf("type=") + 5);
		// The logged-in name becomes the recipient of non-system messages and the sender side of
		// each conversation entry.
		String logname = UtilTools.getLogname(context);
		ChatMessageDB chatMessageDB = new ChatMessageDB(context);
		TypeListDB typeListDB = new TypeListDB(context);
		// This stays false when every message in the batch was already stored, so the preference
		// is then left as it was.
		boolean isnew = false;
		for (UserChatEntity entity : msglist) {
			// 已经存过的消息跳过
			if (!chatMessageDB.findbody(entity.getId()).equals("")) {
				continue;
			}
			entity.setType(type);
			// Every newly stored message starts unread.
			entity.setIsread("0");
			// A system message's sender is overwritten with "sys"; any other message keeps its
			// sender and gets the logged-in user as recipient.
			if (type.equals("sys")) {
				entity.setFromJID("sys");
			} else {
				entity.setToJID(logname);
			}
			chatMessageDB.create(entity);
			if (!type.equals("sys")) {
				// 最近会话，未读标记为 1
				ChatNearEntity chatNearEntity = new ChatNearEntity();
				chatNearEntity.setSenderJid(logname);
				chatNearEntity.setJid(entity.getFromJID());
				// When the nickname is null the row is titled with the sender's jid.
				chatNearEntity.setNameStr(entity.getNickname() == null ? entity.getFromJID()
						: entity.getNickname());
				chatNearEntity.setAvatarUrl(entity.getHeadimgurl());
				chatNearEntity.setBodyStr(entity.getBodyStr());
				chatNearEntity.setMsgtype(entity.getMsgtype());
				chatNearEntity.setRemoteTimetamp(entity.getTimeString());
				// Each new message yields its own entry with one unread message.
				chatNearEntity.setUnreadmessage(1);
				chatNearEntity.setType(type);
				typeListDB.create(chatNearEntity);
			}
			Intent intent = new Intent(Constant.GETMESSAGE);
			// The package target sends this only to receivers in this app, and the permission
			// passed below means only receivers holding MESSAGE_PERMISSION get it.
			intent.setPackage(context.getPackageName());
			intent.putExtra("userchat", entity);
			context.sendBroadcast(intent, Constant.MESSAGE_PERMISSION);
			isnew = true;
		}
		// Both databases are closed even when the batch held nothing new.
		chatMessageDB.closeDB();
		typeListDB.closeDB();
		if (isnew) {
			SharedPreferencesManager.setPreferenceMessage(context, true);
		}
	}
}
