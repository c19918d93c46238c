/*
 * Wraps one SQLite connection from DBHelper and serves three tables: a search-history list, a
 * url-to-timestamp HTTP cache, and a collection table that holds companies (infotype '9') and
 * products (infotype '0') side by side. The constructor opens the database for reading or writing,
 * callers run their queries on the shared db handle, and closeDB must be called afterwards. Reads
 * build entity objects row by row from cursors and close each cursor before returning.
 */
package com.zaldara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldara.entity.CollectionComEntity;
import com.zaldara.entity.CollectionInfoEntity;
import com.zaldara.entity.CollectionProEntity;
import com.zaldara.entity.HttpCacheEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HttpCacheDB implements Info<HttpCacheEntity> {

	private DBHelper dbHelper;

	private SQLiteDatabase db;
	public static final int READ = 0;
	public static final int WRITE = 1;

	private Cursor cur;

	/**
	 * Any value other than READ or WRITE leaves db null, so queries that use it then fail with a
	 * NullPointerException.
	 */
	public HttpCacheDB(Context context, int writeOrRead) {
		dbHelper = new DBHelper(context);
		if (writeOrRead == WRITE)
			db = dbHelper.getWritableDatabase();
		else if (writeOrRead == READ)
			db = dbHelper.getReadableDatabase();
	}

	/**
	 * Closes the helper first and then the handle it opened; after this the object cannot run
	 * queries again.
	 */
	public void closeDB() {
		if (dbHelper != null)
			dbHelper.close();

		if (db != null)
			db.close();
	}

	/**
	 * Returns the new row id, or -1 if SQLite rejects the insert; duplicates are not checked, so
	 * the same text can be stored twice.
	 */
	public long addSearch(String str) {
		ContentValues cv = new ContentValues();
		cv.put("name", str);
		return db.insert(DBHelper.TAB_HC_SEARCH, null, cv);

	}
	
	public void cleanSearch() {
		 db.delete(DBHelper.TAB_HC_SEARCH, null, null);
	}
	
	/**
	 * Rows come back in whatever order the query yields, since no order by is given, and the
	 * method returns null rather than an empty array when the table is empty. Trimming runs before
	 * the read, so with 21 rows the caller already gets the shortened list.
	 */
	public String[] getSerachList() {
		// keep the history at most 20 entries by dropping the oldest one
		if (Integer.valueOf(findcount()) > 20) {
			deletInfo();
		}
		String[] result = null;

		Vector<String> dataVector = new Vector<String>();
		Cursor mCursor = db.query(DBHelper.TAB_HC_SEARCH, new String[] { "name" },
				null, null, null, null, null);
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				String name = mCursor.getString(mCursor.getColumnIndex("name"));
				dataVector.add(name);
				
			}
			if (dataVector.size()!=0) {
				result = new String[dataVector.size()];
				dataVector.copyInto(result);
			}
			mCursor.close();
			

		}
		
		return result;
	}

	/**
	 * Deletes every row whose name equals the name of the first row the subquery returns; the
	 * subquery has no order by, so that row depends on SQLite's scan order, and rows sharing the
	 * name all go together. Returns false only when execSQL throws.
	 */
	public boolean deletInfo() {
		boolean flag = false;
		try {
			String delSQL = "delete from hc_search where name in(select name from hc_search limit "
					+ "1" + " offset " + "0" + ")";
			db.execSQL(delSQL, new Object[] {});
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Removes all rows with exactly this name and reports true unless execSQL throws.
	 */
	public boolean deletInfoSingle(String str) {
		boolean flag = false;
		try {
			String delSQL = "delete from hc_search where name =?";
			db.execSQL(delSQL, new Object[] { String.valueOf(str) });
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * count(*) always yields one row, so the loop reads one value; an empty table gives "0".
	 */
	public String findcount() {
		String sql = "select count(*) from hc_search";
		String myCount = "";
		Cursor c = db.rawQuery(sql, new String[] {});
		while (c.moveToNext()) {
			myCount = c.getString(0);
		}
		c.close();
		return myCount;
	}

	/**
	 * 创建HttpCache http缓存
	 */
	@Override
	public void create(HttpCacheEntity entity) {
		// Inserts without looking for an existing row, so repeated calls for one url leave several
		// rows, and the find methods then return the last one read.
		ContentValues cv = new ContentValues();
		cv.put("url", entity.getUrl());
		cv.put("Modified", entity.getModified());
		cv.put("LastModified", entity.getLastModified());

		db.insert("hc_httpCache", null, cv);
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
	 * 查询Modified
	 * 
	 * @param url
	 *            请求地址，作为关键字，查询唯一值
	 * @return 该url的Modified
	 */
	public String findModified(String url) {
		// Returns null when the url has no row; if several rows match, the loop keeps the last
		// value the cursor yields.
		String ret = null;
		String sql = "select Modified from hc_httpCache where url=?";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, new String[] { String.valueOf(url) });
			while (c.moveToNext()) {
				ret = c.getString(0);
			}
		} finally {
			c.close();
		}
		return ret;
	}

	public String findLastModified(String url) {
		String ret = null;
		String sql = "select LastModified from hc_httpCache where url=?";
		Cursor c = null;

		try {
			c = db.rawQuery(sql, new String[] { String.valueOf(url) });
			while (c.moveToNext()) {
				ret = c.getString(0);
			}
		} finally {
			c.close();
		}

		return ret;
	}

	@Override
	public void Update(HttpCacheEntity entity, String id) {

	}

	/**
	 * 获取对应公司数据
	 * 
	 * @param startNo
	 * @param endNo
	 */
	public CollectionComEntity getCompnayCollectionInfo(String startNo,
			String endNo) {
		// The two values go into "limit %s,%s", which SQLite reads as offset then row count, so
		// endNo is a count, not an end index.
		String sql = String
				.format("select %s,%s,%s,%s,%s,%s from %s where %s='9' order by datetime desc limit %s,%s",

				"id", "infoid", "username", "address", "corname", "mainproduct",
						DBHelper.TAB_HC_COLLECT,
						"infotype", startNo,
						endNo);

		// The entity is built whenever the cursor is non-null, even with zero matching rows; then
		// lstResult stays unset while count, startNo and endNo are still filled.
		CollectionComEntity entity = null;
		List<CollectionComEntity.lstResultItem> listData = null;
		Cursor mCursor = db.rawQuery(sql, null);
		if (mCursor != null) {
			entity = new CollectionComEntity();
			CollectionComEntity.lstResultItem item = null;
			listData = new ArrayList<CollectionComEntity.lstResultItem>();
			while (mCursor.moveToNext()) {
				item = entity.new lstResultItem();
				item.setId(mCursor.getString(mCursor
						.getColumnIndex("id")));
				item.setProviderid(mCursor.getString(mCursor
						.getColumnIndex("infoid")));
				item.setUsername(mCursor.getString(mCursor
						.getColumnIndex("username")));
				
				item.setAddress(mCursor.getString(mCursor
						.getColumnIndex("address")));
				item.setCorname(mCursor.getString(mCursor
						.getColumnIndex("corname")));
				item.setMainproduct(mCursor.getString(mCursor
						.getColumnIndex("mainproduct")));
				listData.add(item);
			}
			mCursor.close();
			// Count is the total of company rows in the table, not the size of this page: 25 saved
			// companies at 10 per page give count 25 and three pages.
			entity.setCount("" + getCount("9"));
			entity.setStartNo(startNo);
			entity.setEndNo(endNo);
		}
		if (listData != null && listData.size() > 0) {

			entity.setLstResult(listData);
		}

		return entity;
	}

	/**
	 * 获取对应商品数据
	 * 
	 * @param startNo
	 * @param endNo
	 */
	public com.zaldara.entity.CollectionProEntity getProductCollectionInfo(
			String startNo, String endNo) {
		// Same paging as the company query, for infotype '0'; startNo and endNo are written into
		// the SQL text rather than bound, so they must be digit strings, as the manager builds
		// them from parsed ints.
		String sql = String
				.format("select %s,%s,%s,%s,%s,%s,%s,%s,%s from %s where %s='0' order by datetime desc limit %s,%s",
						"id", "infoid", "memtypeid", "cityname", "isonline",
						"title", "picurl", "unit", "price",
						DBHelper.TAB_HC_COLLECT,
						"infotype", startNo,
						endNo);

		CollectionProEntity entity = null;
		List<CollectionProEntity.lstResultItemEntity> listData = null;
		Cursor mCursor = db.rawQuery(sql, null);
		if (mCursor != null) {
			entity = new CollectionProEntity();
			CollectionProEntity.lstResultItemEntity item = null;
			listData = new ArrayList<CollectionProEntity.lstResultItemEntity>();
			while (mCursor.moveToNext()) {
				item = entity.new lstResultItemEntity();
				item.setId(mCursor.getString(mCursor
						.getColumnIndex("id")));
				item.setBcid(mCursor.getString(mCursor
						.getColumnIndex("infoid")));
				item.setMemtypeid(mCursor.getString(mCursor
						.getColumnIndex("memtypeid")));
				
				item.setCityname(mCursor.getString(mCursor
						.getColumnIndex("cityname")));
				item.setIsonline(mCursor.getString(mCursor
						.getColumnIndex("isonline")));
				
				item.setTitle(mCursor.getString(mCursor
						.getColumnIndex("title")));
				item.setPicurl(mCursor.getString(mCursor
						.getColumnIndex("picurl")));
				item.setUnit(mCursor.getString(mCursor
						.getColumnIndex("unit")));
				item.setPrice(mCursor.getString(mCursor
						.getColumnIndex("price")));
				listData.add(item);
			}
			mCursor.close();
			entity.setCount("" + getCount("0"));
			entity.setStartNo(startNo);
			entity.setEndNo(endNo);
		}
		if (listData != null && listData.size() > 0) {
			entity.setLstResult(listData);
		}

		return entity;
	}

	/**
	 * Counts rows of one infotype with a bound argument; an aggregate always returns one row, so
	 * moveToFirst succeeds and a type with no rows gives 0.
	 */
	private int getCount(String type) {
		int count = 0;
		String sql = String.format("select count(%s) from %s where %s=?",
				"id", DBHelper.TAB_HC_COLLECT,
				"infotype");
		Cursor mCursor = db.rawQuery(sql, new String[] { type });
		if (mCursor != null) {
			mCursor.moveToFirst();
			count = mCursor.getInt(0);
			mCursor.close();
		}
		return count;
	}

	public Long insertData(ContentValues contentValues) {
		return db.insert(DBHelper.TAB_HC_COLLECT, null, contentValues);
	}

	/**
	 * Returns the number of rows removed; a null whereClause removes every row of both collection
	 * types.
	 */
	public int deleteData(String whereClause, String[] whereArgs) {
		return db.delete(DBHelper.TAB_HC_COLLECT, whereClause, whereArgs);
	}

	/**
	 * Lists every collected infoid and infotype pair, newest datetime first, with no paging; an
	 * empty table gives an entity without lstResult.
	 */
	public CollectionInfoEntity getSynchroData(){
		List<CollectionInfoEntity.CollectionInfo> listData=null;
		CollectionInfoEntity.CollectionInfo item=null;
		CollectionInfoEntity entity=null;
		String sql=String.format("select %s,%s from %s order by datetime desc", 
				"infoid","infotype",DBHelper.TAB_HC_COLLECT);
		Cursor mCursor=db.rawQuery(sql, null);
		if (mCursor!=null) {
			entity=new CollectionInfoEntity();
			listData = new ArrayList<CollectionInfoEntity.CollectionInfo>();
			while (mCursor.moveToNext()) {
				item = entity.new CollectionInfo();
				item.setInfoid(mCursor.getString(mCursor.getColumnIndex("infoid")));
				item.setInfotype(mCursor.getString(mCursor.getColumnIndex("infotype")));
				listData.add(item);
			}
			mCursor.close();
		}
		if (listData!=null&&listData.size()>0) {
			entity.setLstResult(listData);
		}
		return entity;
	}
}
