/*
 * Stores recent-chat rows in the hc_nearchat table, which the lookups address by senderJid, with
 * message text, timestamps and an unread count. The constructor always opens the database for
 * writing; callers add rows with create, refresh them with Update, read single fields or the whole
 * list, and must call closeDB when done.
 */
package com.zaldara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldara.entity.ChatNearEntity;

import java.util.ArrayList;
import java.util.List;

public class NearChatDB implements Info<ChatNearEntity> {

	private DBHelper dbHelper;

	private SQLiteDatabase db;

	private Cursor cur;

	public NearChatDB(Context context) {
		dbHelper = new DBHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	public void closeDB() {
		if (dbHelper != null)
			dbHelper.close();

		if (db != null)
			db.close();
	}

	@Override
	public void create(ChatNearEntity obj) {
		ContentValues cv = new ContentValues();
		cv.put("avatarUrl", obj.getAvatarUrl());
		cv.put("bodyStr", obj.getBodyStr());
		// Both jid and senderJid are filled from getSenderJid here.
		cv.put("jid", obj.getSenderJid());
		cv.put("localTimetamp", obj.getLocalTimetamp());
		cv.put("nameStr", obj.getNameStr());
		cv.put("remoteTimetamp", obj.getRemoteTimetamp());
		cv.put("senderJid", obj.getSenderJid());
		cv.put("senderJidStr", obj.getSenderJidStr());
		cv.put("type", obj.getType());
		cv.put("unreadmessage", obj.getUnreadmessage());
		cv.put("msgtype", obj.getMsgtype());
		db.insert("hc_nearchat", null, cv);

	}

	/**
	 * Removes every row for this sender; a failing statement is only printed, so the caller gets
	 * no signal.
	 */
	public void deletNearMessge(String str) {
		try {
			String sql4 = "delete from hc_nearchat where senderJid=?";
			db.execSQL(sql4, new Object[] { String.valueOf(str) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 when the sender has no row; with several rows the last one read wins.
	 */
	public int findunreadmessage(String str) {
		String sql = "select unreadmessage from hc_nearchat where senderJid= ?";
		int myCount = 0;
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(str) });
		while (c.moveToNext()) {
			myCount = c.getInt(0);
		}
		c.close();
		return myCount;
	}

	/**
	 * Returns an empty string rather than null when the sender has no row.
	 */
	public String findTime(String str) {
		String sql = "select remoteTimetamp from hc_nearchat where senderJid= ?";
		String myCount = "";
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(str) });
		while (c.moveToNext()) {
			myCount = c.getString(0);
		}
		c.close();

		return myCount;
	}

	public String findName(String str) {
		String sql = "select name from hc_nearchat where senderJid= ?";
		String myCount = "";
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(str) });
		while (c.moveToNext()) {
			myCount = c.getString(0);
		}
		c.close();

		return myCount;
	}

	/**
	 * Reads every row with no filter and no order by, so the list follows the table's scan order;
	 * an empty table gives an empty list, never null.
	 */
	public List<ChatNearEntity> findNearChat() {

		String sql = "select avatarUrl,bodyStr,jid,localTimetamp,nameStr,remoteTimetamp,senderJid,senderJidStr,type,unreadmessage,msgtype"
				+ " from hc_nearchat";
		Cursor cursor = db.rawQuery(sql, null);
		List<ChatNearEntity> notice = new ArrayList<ChatNearEntity>();
		while (cursor.moveToNext()) {
			ChatNearEntity path = new ChatNearEntity();
			path.setAvatarUrl(cursor.getString(cursor
					.getColumnIndex("avatarUrl")));
			path.setBodyStr(cursor.getString(cursor.getColumnIndex("bodyStr")));
			path.setJid(cursor.getString(cursor.getColumnIndex("jid")));
			path.setLocalTimetamp(cursor.getString(cursor
					.getColumnIndex("localTimetamp")));
			path.setNameStr(cursor.getString(cursor.getColumnIndex("nameStr")));
			path.setRemoteTimetamp(cursor.getString(cursor
					.getColumnIndex("remoteTimetamp")));
			path.setSenderJid(cursor.getString(cursor
					.getColumnIndex("senderJid")));
			path.setSenderJidStr(cursor.getString(cursor
					.getColumnIndex("senderJidStr")));
			path.setType(cursor.getString(cursor.getColumnIndex("type")));
			path.setUnreadmessage(cursor.getInt(cursor.getColumnIndex("unreadmessage")));
			path.setMsgtype(cursor.getString(cursor.getColumnIndex("msgtype")));
			notice.add(path);
		}
		cursor.close();
		return notice;

	}

	@Override
	public Cursor list() {

		return null;
	}

	@Override
	public Cursor find(String id) {
		return null;
	}

	/**
	 * Overwrites the listed columns on every row whose senderJid matches the argument;
	 * unreadmessage and msgtype are not in the values, so they keep their stored contents.
	 */
	@Override
	public void Update(ChatNearEntity obj, String senderJid) {

		ContentValues cv = new ContentValues();
		cv.put("avatarUrl", obj.getAvatarUrl());
		cv.put("bodyStr", obj.getBodyStr());
		cv.put("jid", obj.getJid());
		cv.put("localTimetamp", obj.getLocalTimetamp());
		cv.put("nameStr", obj.getNameStr());
		cv.put("remoteTimetamp", obj.getRemoteTimetamp());
		cv.put("senderJid", obj.getSenderJid());
		cv.put("senderJidStr", obj.getSenderJidStr());
		cv.put("type", obj.getType());
		db.update("hc_nearchat", cv, "senderJid=?", new String[] {
				senderJid });

	}

}
