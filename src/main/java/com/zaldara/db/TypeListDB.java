/*
 * Stores and queries the recent-conversation rows of hc_typelist, mapping each row to a
 * ChatNearEntity. The constructor opens a writable database through DBHelper and keeps it in db
 * for every later call, so nothing may run after closeDB. Single-value lookups keyed by senderJid
 * scan every matching row and keep the last one the cursor returns. They fall back to 0 or an
 * empty string when nothing matches.
 */
package com.zaldara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldara.entity.ChatNearEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能：对hc_typelist表中的数据进行增删改查
 */

public class TypeListDB implements Info<ChatNearEntity> {

	private DBHelper dbHelper;
	private SQLiteDatabase db;

	public TypeListDB(Context context) {
		dbHelper = new DBHelper(context);
		// Opened eagerly, so constructing this class can throw if the database cannot be opened or
		// upgraded.
		db = dbHelper.getWritableDatabase();
	}

	public void closeDB() {
		if (dbHelper != null)
			dbHelper.close();
		if (db != null)
			db.close();
	}

	@Override
	public void create(ChatNearEntity chatNearEntity) {
		// No check for an existing row is made, so creating twice for the same senderJid leaves
		// two rows, and the single-value lookups then return whichever comes last.
		ContentValues cv = new ContentValues();
		cv.put("avatarUrl", chatNearEntity.getAvatarUrl());
		cv.put("bodyStr", chatNearEntity.getBodyStr());
		cv.put("jid", chatNearEntity.getJid());
		cv.put("localTimetamp", chatNearEntity.getLocalTimetamp());
		cv.put("nameStr", chatNearEntity.getNameStr());
		cv.put("remoteTimetamp", chatNearEntity.getRemoteTimetamp());
		cv.put("senderJid", chatNearEntity.getSenderJid());
		cv.put("senderJidStr", chatNearEntity.getSenderJidStr());
		cv.put("type", chatNearEntity.getType());
		cv.put("unreadmessage", chatNearEntity.getUnreadmessage());
		cv.put("msgtype", chatNearEntity.getMsgtype());
		db.insert("hc_typelist", null, cv);

	}

	// 删除最近聊天记录
	public void deletNearMessge(String id) {
		// Removes every row whose jid equals id; any exception is printed and swallowed, so
		// callers cannot tell a failed delete from a successful one.
		try {
			String sql = "delete from hc_typelist where jid=?";
			db.execSQL(sql, new Object[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 根据senderJid查询是否有未读消息
	public int findunreadmessage(String senderJidStr) {
		String sql = "select unreadmessage from hc_typelist where senderJid= ?";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(senderJidStr) });
		int unreadtype = 0;
		while (cursor.moveToNext()) {
			unreadtype = cursor.getInt(0);
		}
		cursor.close();
		return unreadtype;
	}

	// 通过senderJid查询所有非系统记录
	public List<ChatNearEntity> findNearChat(String senderJidStr) {
		// In SQL a NULL type makes type<>'sys' unknown rather than true, so rows with no type are
		// left out along with system rows.
		String sql = "select avatarUrl,bodyStr,jid,localTimetamp,nameStr,remoteTimetamp,senderJid,senderJidStr,type,unreadmessage,msgtype"
				+ " from hc_typelist where " + "senderJid=?"
				+ " and type<> 'sys'";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(senderJidStr) });

		List<ChatNearEntity> chatNearList = new ArrayList<ChatNearEntity>();
		while (cursor.moveToNext()) {
			ChatNearEntity chatNearEntity = new ChatNearEntity();
			// Columns are looked up by name, so the order of the SELECT list does not matter.
			chatNearEntity.setAvatarUrl(cursor.getString(cursor
					.getColumnIndex("avatarUrl")));
			chatNearEntity.setBodyStr(cursor.getString(cursor
					.getColumnIndex("bodyStr")));
			chatNearEntity.setJid(cursor.getString(cursor
					.getColumnIndex("jid")));
			chatNearEntity.setLocalTimetamp(cursor.getString(cursor
					.getColumnIndex("localTimetamp")));
			chatNearEntity.setNameStr(cursor.getString(cursor
					.getColumnIndex("nameStr")));
			chatNearEntity.setRemoteTimetamp(cursor.getString(cursor
					.getColumnIndex("remoteTimetamp")));
			chatNearEntity.setSenderJid(cursor.getString(cursor
					.getColumnIndex("senderJid")));
			chatNearEntity.setSenderJidStr(cursor.getString(cursor
					.getColumnIndex("senderJidStr")));
			chatNearEntity.setType(cursor.getString(cursor
					.getColumnIndex("type")));
			chatNearEntity.setUnreadmessage(cursor.getInt(cursor
					.getColumnIndex("unreadmessage")));
			chatNearEntity.setMsgtype(cursor.getString(cursor
					.getColumnIndex("msgtype")));
			chatNearList.add(chatNearEntity);
		}
		cursor.close();
		return chatNearList;
	}

	// 通过senderJid查询name
	public String findName(String senderJidStr) {
		String sql = "select name from hc_typelist where senderJid= ?";
		String name = "";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(senderJidStr) });
		while (cursor.moveToNext()) {
			name = cursor.getString(0);
		}
		cursor.close();
		return name;
	}

	// 通过senderJid查询time
	public String findTime(String senderJidStr) {
		String sql = "select remoteTimetamp from hc_typelist where senderJid= ?";
		String date = "";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(senderJidStr) });
		while (cursor.moveToNext()) {
			date = cursor.getString(0);
		}
		cursor.close();
		return date;
	}

	/**
	 * Returns null, so callers of this Info method must handle a null cursor.
	 */
	@Override
	public Cursor find(String id) {
		return null;
	}

	@Override
	public Cursor list() {
		return null;
	}

	// 更新insert信息
	@Override
	public void Update(ChatNearEntity chatNearEntity, String senderJidStr) {
		// unreadmessage and msgtype are not put, so they keep their stored values; every row whose
		// senderJid matches is overwritten, not just one.
		ContentValues cv = new ContentValues();
		cv.put("avatarUrl", chatNearEntity.getAvatarUrl());
		cv.put("bodyStr", chatNearEntity.getBodyStr());
		cv.put("jid", chatNearEntity.getJid());
		cv.put("localTimetamp", chatNearEntity.getLocalTimetamp());
		cv.put("nameStr", chatNearEntity.getNameStr());
		cv.put("remoteTimetamp", chatNearEntity.getRemoteTimetamp());
		cv.put("senderJid", chatNearEntity.getSenderJid());
		cv.put("senderJidStr", chatNearEntity.getSenderJidStr());
		cv.put("type", chatNearEntity.getType());
		db.update("hc_typelist", cv, "senderJid=?", new String[] { senderJidStr });
	}

	public void UpdateUnreadmessage(ChatNearEntity chatNearEntity, String jid) {

		ContentValues cv = new ContentValues();
		// 读取后设置未读写为0
		cv.put("unreadmessage", 0);
		// Clears the unread count on every row with this jid, whatever its senderJid.
		db.update("hc_typelist", cv, "jid=?", new String[] { jid });

	}

	// 查询有未读消息且msgtype不等于给定值的会话jid
	public String findcountunreadmessage(String msgtypestr) {
		// Rows whose msgtype is NULL fail the <> test too; with several matching rows only the jid
		// of the last one comes back, so the result tells whether some conversation is unread but
		// not how many.
		String sql = "select jid from hc_typelist where unreadmessage='1'"
				+ "and msgtype<>?";
		String jidstr = "";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(msgtypestr) });
		while (cursor.moveToNext()) {
			jidstr = cursor.getString(0);
		}
		cursor.close();
		return jidstr;
	}

}
