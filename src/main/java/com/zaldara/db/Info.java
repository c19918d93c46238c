package com.zaldara.db;

import android.database.Cursor;

/**
 * Each implementation does its own writes on a single table.
 */
public abstract interface Info<T> {

	/**
	 * 新建数据
	 * 
	 * @param obj
	 */
	public void create(T obj);

	/**
	 * 查询一条记录
	 * 
	 * @param id
	 *            行的id。
	 * @return
	 */
	public Cursor find(String id);

	public Cursor list();

	/**
	 * 更新数据
	 * 
	 * @param id
	 *            更新jid的id
	 * @param obj
	 */
	public void Update(T obj, String id);
}
