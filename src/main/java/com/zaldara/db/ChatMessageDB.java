/*
 * Persists chat messages in the hc_chatmessage table that DBHelper creates, using one writable
 * connection opened in the constructor and shared by every method until closeDB closes it. create
 * inserts a whole UserChatEntity, Update rewrites a whole row by id, and UpdateMsgTime,
 * Updatestatu, UpdateBody and UpdateIsread each change one column. The find methods run
 * parameterised queries and either copy cursor rows into new UserChatEntity lists or return one
 * text value, closing each cursor before returning. findcount and findurl read the info_infonews
 * table instead, and the two delete methods remove rows by participant jid or by timeString.
 */
package com.zaldara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldara.entity.UserChatEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageDB implements Info<UserChatEntity> {

	private DBHelper dbHelper;
	/**
	 * The one writable connection opened by the constructor; every query and update goes through
	 * it, so these methods need closeDB not to have been called yet.
	 */
	private SQLiteDatabase db;
	private Cursor cur;

	public ChatMessageDB(Context context) {
		this.dbHelper = new DBHelper(context);
		// getWritableDatabase makes SQLiteOpenHelper run DBHelper.onCreate on first use, or
		// onUpgrade when the stored version is below DBHelper.VERSION, before any query here runs.
		db = dbHelper.getWritableDatabase();
	}

	// 关闭数据连接
	public void closeDB() {
		// Each reference is checked on its own, so one being null does not stop the other from
		// being closed.
		if (null != dbHelper) {
			dbHelper.close();
		}
		if (null != db) {
			db.close();
		}
	}

	
	@Override
	public void create(UserChatEntity entity) {

		ContentValues values = new ContentValues();
		// Keys must match the hc_chatmessage column names declared in DBHelper.onCreate, since
		// ContentValues keys become the column list of the INSERT.
		values.put("id", entity.getId());
		values.put("type", entity.getType());
		values.put("msgtype", entity.getMsgtype());
		values.put("idStr", entity.getIdStr());
		values.put("status", entity.getStatus());
		values.put("statusNum", entity.getStatusNum());
		values.put("bodyStr", entity.getBodyStr());
		values.put("sendtime", entity.getSendtime());
		values.put("typeStr", entity.getTypeStr());
		values.put("fromJID", entity.getFromJID());
		values.put("fromJIDStr", entity.getFromJIDStr());
		values.put("toJID", entity.getToJID());
		values.put("toJIDStr", entity.getToJIDStr());
		values.put("timeString", entity.getTimeString());
		values.put("msgtype", entity.getMsgtype());
		values.put("headimgurl", entity.getHeadimgurl());
		values.put("linkurl", entity.getLinkurl());
		values.put("nickname", entity.getNickname());
		values.put("isread", entity.getIsread());
		values.put("msgId", entity.getMsgId());
		
		
		// SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing, and
		// create does not pass that value back to its caller.
		db.insert("hc_chatmessage", null, values);
	}

	@Override
	public Cursor find(String id) {

		return cur;
	}

	@Override
	public Cursor list() {

		return null;
	}

	/**
	 * 查询数量
	 */
	public String findcount() {
		// Stays an empty string only if the cursor yields no row; count(*) always yields one row,
		// so the loop sets it once, for example to "12".
		String count = "";
		String sql = "select count(*) from info_infonews";
		Cursor cursor = db.rawQuery(sql, new String[] {});
		while (cursor.moveToNext()) {
			count = cursor.getString(0);
		}
		cursor.close();
		return count;
	}

	/***
	 * 查询地址
	 */
	public String findurl(String miId) {

		String picurl = "";
		// miId is bound as a parameter; if several rows match, the loop leaves the last row's
		// picurl, and with no match the result stays "".
		String sql = "select picurl from info_infonews where miId=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(miId) });

		while (cursor.moveToNext()) {
			picurl = cursor.getString(0);

		}
		cursor.close();
		return picurl;
	}

	/**
	 * 查找
	 * 
	 */
	public String findbody(String id) {

		String bodyStr = "";
		// Same pattern as findurl: the id is bound, the last matching row wins, and no match
		// returns "".
		String sql = "select bodyStr from hc_chatmessage where id=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(id) });

		while (cursor.moveToNext()) {
			bodyStr = cursor.getString(0);
		}

		cursor.close();
		return bodyStr;
	}

	/**
	 * 删除与某人的聊天记录
	 */

	public boolean deletchatMessge(String Jid) {
		boolean flag = false;
		try {
			// One statement removes both directions of the conversation, the rows sent by Jid and
			// the rows sent to it.
			String sql = "delete from hc_chatmessage where fromJID=? or toJID=?";
			db.execSQL(sql, new Object[] { Jid, Jid });
			// Reached only when execSQL did not throw, so true means the statement ran, even if it
			// matched no rows; any exception is printed and the method returns false.
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 查找所以与人jid的聊天
	 */
	public List<UserChatEntity> findUserChat(String Jid, String typeInt, String str_offset) {
		// 按时间降序，从 str_offset 条起取20条
		String sql = "select id,type,idStr,status,statusNum,bodyStr,sendtime,typeStr,fromJID,fromJIDStr,toJID,toJIDStr,timeString,msgtype,linkurl,nickname,isread,msgId from hc_chatmessage where fromJID= ? or toJID =? and type=? order by timeString desc limit 20 offset ?";
		// All four values are bound as strings; for example str_offset "40" returns rows 41 to 60
		// of the ordering, fewer or none once the offset passes the last row.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(Jid), String.valueOf(Jid),
				String.valueOf(typeInt), String.valueOf(str_offset) });
		List<UserChatEntity> userList = new ArrayList<UserChatEntity>();
		while (cursor.moveToNext()) {
			UserChatEntity userChatEntity = new UserChatEntity();
			userChatEntity.setId(cursor.getString(cursor.getColumnIndex("id")));
			userChatEntity.setType(cursor.getString(cursor.getColumnIndex("type")));
			userChatEntity.setIdStr(cursor.getString(cursor.getColumnIndex("idStr")));
			userChatEntity.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			userChatEntity.setStatusNum(cursor.getString(cursor.getColumnIndex("statusNum")));
			userChatEntity.setBodyStr(cursor.getString(cursor.getColumnIndex("bodyStr")));
			userChatEntity.setSendtime(cursor.getString(cursor.getColumnIndex("sendtime")));
			userChatEntity.setTypeStr(cursor.getString(cursor.getColumnIndex("typeStr")));
			userChatEntity.setFromJID(cursor.getString(cursor.getColumnIndex("fromJID")));
			userChatEntity.setFromJIDStr(cursor.getString(cursor.getColumnIndex("fromJIDStr")));
			userChatEntity.setToJID(cursor.getString(cursor.getColumnIndex("toJID")));
			userChatEntity.setToJIDStr(cursor.getString(cursor.getColumnIndex("toJIDStr")));
			userChatEntity.setTimeString(cursor.getString(cursor.getColumnIndex("timeString")));
			userChatEntity.setMsgtype(cursor.getString(cursor.getColumnIndex("msgtype")));
			userChatEntity.setIsread(cursor.getString(cursor.getColumnIndex("isread")));
			userChatEntity.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
			userList.add(userChatEntity);
		}
		// The cursor is closed after the loop, and the returned list holds plain entities that
		// stay usable afterwards.
		cursor.close();
		return userList;
	}

	/**
	 * 查找所以与系统的聊天
	 */
	public List<UserChatEntity> findSystemUserChat(String Jid, String typeInt) {

		// Same selection and ordering as findUserChat but with no limit or offset, so every
		// matching row comes back in one list.
		String sql = "select id,type,idStr,status,statusNum,bodyStr,sendtime,typeStr,fromJID,fromJIDStr,toJID,toJIDStr,timeString,msgtype,linkurl,nickname,isread,msgId from hc_chatmessage where fromJID= ? or toJID =? and type=? order by timeString desc";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(Jid), String.valueOf(Jid),
				String.valueOf(typeInt) });
		List<UserChatEntity> userList = new ArrayList<UserChatEntity>();
		while (cursor.moveToNext()) {
			UserChatEntity userChatEntity = new UserChatEntity();
			userChatEntity.setId(cursor.getString(cursor.getColumnIndex("id")));
			userChatEntity.setType(cursor.getString(cursor
					.getColumnIndex("type")));
			userChatEntity.setIdStr(cursor.getString(cursor
					.getColumnIndex("idStr")));
			userChatEntity.setStatus(cursor.getString(cursor
					.getColumnIndex("status")));
			userChatEntity.setStatusNum(cursor.getString(cursor
					.getColumnIndex("statusNum")));
			userChatEntity.setBodyStr(cursor.getString(cursor
					.getColumnIndex("bodyStr")));
			userChatEntity.setSendtime(cursor.getString(cursor
					.getColumnIndex("sendtime")));
			userChatEntity.setTypeStr(cursor.getString(cursor
					.getColumnIndex("typeStr")));
			userChatEntity.setFromJID(cursor.getString(cursor
					.getColumnIndex("fromJID")));
			userChatEntity.setFromJIDStr(cursor.getString(cursor
					.getColumnIndex("fromJIDStr")));
			userChatEntity.setToJID(cursor.getString(cursor
					.getColumnIndex("toJID")));
			userChatEntity.setToJIDStr(cursor.getString(cursor
					.getColumnIndex("toJIDStr")));
			userChatEntity.setTimeString(cursor.getString(cursor
					.getColumnIndex("timeString")));
			userChatEntity.setMsgtype(cursor.getString(cursor
					.getColumnIndex("msgtype")));
			// Unlike findUserChat, this copy also fills linkurl and nickname from the row.
			userChatEntity.setLinkurl(cursor.getString(cursor
					.getColumnIndex("linkurl")));
			userChatEntity.setNickname(cursor.getString(cursor
					.getColumnIndex("nickname")));
			userChatEntity.setIsread(cursor.getString(cursor
					.getColumnIndex("isread")));
			userChatEntity.setMsgId(cursor.getString(cursor
					.getColumnIndex("msgId")));
			userList.add(userChatEntity);
		}
		cursor.close();
		return userList;
	}

	/**
	 * 更新
	 */
	@Override
	public void Update(UserChatEntity model, String id) {

		ContentValues values = new ContentValues();
		// Rewrites every listed column, id included, on rows whose id equals the id argument; for
		// example Update(m, "5") with m.getId() "7" leaves that row stored under id 7. headimgurl
		// is not in this set, so it keeps its stored value.
		values.put("id", model.getId());
		values.put("type", model.getType());
		values.put("msgtype", model.getMsgtype());
		values.put("idStr", model.getIdStr());
		values.put("status", model.getStatus());
		values.put("statusNum", model.getStatusNum());
		values.put("bodyStr", model.getBodyStr());
		values.put("sendtime", model.getSendtime());
		values.put("typeStr", model.getTypeStr());
		values.put("fromJID", model.getFromJID());
		values.put("fromJIDStr", model.getFromJIDStr());
		values.put("toJID", model.getToJID());
		values.put("toJIDStr", model.getToJIDStr());
		values.put("timeString", model.getTimeString());
		values.put("msgtype", model.getMsgtype());
		values.put("linkurl", model.getLinkurl());
		values.put("nickname", model.getNickname());
		values.put("isread", model.getIsread());
		values.put("msgId", model.getMsgId());

		db.update("hc_chatmessage", values, "id=?", new String[] { id });

	}

	/**
	 * 重发 更新 消息时间
	 */
	public void UpdateMsgTime(UserChatEntity model, String id) {

		ContentValues values = new ContentValues();
		// Only timeString changes, which also moves the message within the timeString-ordered
		// results of findUserChat and findSystemUserChat.
		values.put("timeString", model.getTimeString());
		db.update("hc_chatmessage", values, "id=?", new String[] { id });

	}

	/**
	 * 更新消息状态
	 */
	public void Updatestatu(UserChatEntity model, String id) {

		ContentValues values = new ContentValues();
		// Only the status column is written; the other columns of the matched rows are left as
		// stored.
		values.put("status", model.getStatus());
		db.update("hc_chatmessage", values, "id=?", new String[] { id });

	}

	/**
	 * 更新消息bodyStr
	 */
	public void UpdateBody(UserChatEntity model, String id) {

		ContentValues values = new ContentValues();
		values.put("bodyStr", model.getBodyStr());
		db.update("hc_chatmessage", values, "id=?", new String[] { id });

	}

	/**
	 * 更新消息是否已读
	 */
	public void UpdateIsread(UserChatEntity model, String timeString) {

		ContentValues values = new ContentValues();

		values.put("isread", model.getIsread());

		// Rows are matched by timeString, not by id, so every message sharing that timestamp
		// receives the same isread value.
		db.update("hc_chatmessage", values, "timeString=?",
				new String[] { timeString });

	}

	/**
	 * 查询未读消息数
	 */
	public String findIsread(String type) {
		String count = "";
		// count(timeString) skips rows whose timeString is NULL, so such unread rows are not
		// counted; the single result row is read as text, for example "3".
		String sql = "select count(timeString) from hc_chatmessage where isread='0'and type=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(type) });
		while (cursor.moveToNext()) {
			count = cursor.getString(0);
		}
		cursor.close();
		return count;
	}

	/**
	 * 删除最新的聊天记录
	 */

	public void deletNearMessge(String timeString) {

		try {
			// Matches on timeString alone, so every message with that timestamp is deleted; an
			// exception is printed and not reported to the caller.
			String sql = "delete from hc_chatmessage where timeString=?";
			db.execSQL(sql, new Object[] { timeString });

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
