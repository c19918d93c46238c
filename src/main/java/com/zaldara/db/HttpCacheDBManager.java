/*
 * Gives the app one-call access to HttpCacheDB: each method opens a fresh HttpCacheDB on
 * ActivityBase.currentActivity, runs one operation and closes it, so no connection stays open
 * between calls. It covers the Last-Modified value stored per url, the search history, and the
 * company and product collections, where it turns page numbers into row offsets and stamps each
 * saved item with the current time. Most methods keep the open connection in the httpCacheDB field
 * while they work, so one manager must not be used from two threads at once.
 */
package com.zaldara.db;

import android.content.ContentValues;

import com.zaldara.entity.CollectionComEntity;
import com.zaldara.entity.CollectionInfoEntity;
import com.zaldara.entity.CollectionProEntity;
import com.zaldara.entity.CompnayInfoEntity;
import com.zaldara.entity.HttpCacheEntity;
import com.zaldara.model.RequestEntity;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpResponse;

public class HttpCacheDBManager {
	private RequestEntity requestEntity;
	private HttpCacheDB httpCacheDB;
	private static HttpCacheDBManager instance = null;

	/**
	 * Each call builds a new manager and overwrites the static instance, so two calls never return
	 * the same object.
	 */
	public static HttpCacheDBManager getInstance(RequestEntity requestEntity1) {
		instance = new HttpCacheDBManager(requestEntity1);
		return instance;
	}
	
	public static HttpCacheDBManager getInstance() {
		instance = new HttpCacheDBManager();
		return instance;
	}

	public HttpCacheDBManager(RequestEntity requestEntity2) {
		this.requestEntity = requestEntity2;
	}

	public HttpCacheDBManager() {
	}

	public String getLastModified(String url) {
		String ret = null;

		HttpCacheDB db = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.READ);
		ret = db.findLastModified(url);
		db.closeDB();
		return ret;
	}

	/**
	 * 设置本地缓存的时间
	 * 
	 * @param url
	 * @param response
	 */
	public void setLastModifiedInNet(String url, HttpResponse response) {
		// Only the first Last-Modified header is stored, with the Modified column written as null;
		// a response without that header stores nothing.
		if ((response.getHeaders("Last-Modified") != null)
				&& response.getHeaders("Last-Modified").length > 0) {
			setLastModified(url, null, response.getHeaders("Last-Modified")[0]
					.getValue().toString());
		}

	}

	/**
	 * Always adds a new row through HttpCacheDB.create, so storing one url twice leaves two rows.
	 */
	public void setLastModified(String url, String modified,
			String lastModified) {
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.WRITE);
		HttpCacheEntity entity = new HttpCacheEntity();
		entity.setUrl(url);
		entity.setModified(modified);
		entity.setLastModified(lastModified);
		httpCacheDB.create(entity);
		httpCacheDB.closeDB();
	}

	public String getModified(String url) {
		String ret = null;
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.READ);
		ret = httpCacheDB.findModified(url);
		httpCacheDB.closeDB();
		return ret;
	}

	/**
	 * Gives the same result as getModified: the stored value, or null when the url has no row.
	 */
	public String isHaveModified(String url) {
		String ret = null;
		ret = getModified(url);

		return ret;
	}
	
	public void addSearch(String str) {
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.WRITE);
		Long l = httpCacheDB.addSearch(str);
		Common.log("l = " + l);
		httpCacheDB.closeDB();
	}

	public void cleanSearch() {
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.WRITE);
		httpCacheDB.cleanSearch();
		httpCacheDB.closeDB();
	}
	
	/**
	 * Returns null rather than an empty array when no search is saved; reading may also trim the
	 * history in the database.
	 */
	public String[] getSearch() {
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.READ);
		String[] searchList = httpCacheDB.getSerachList();
		httpCacheDB.closeDB();
		return searchList;
	}
	
	public void DeletSingleSearch(String str) {
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.READ);
		 httpCacheDB.deletInfoSingle(str);

		httpCacheDB.closeDB();
	}

	/**
	 * 获取公司收藏数据
	 * 
	 * @param pageNo
	 *            页数
	 * @param pageSize
	 *            每页显示公司个数
	 */
	public CollectionComEntity getCompnayCollectionInfo(String pageNo,
			String pageSize) {
		CollectionComEntity result = null;
		// A NumberFormatException from either parse, or a failing query, lands in the catch, which
		// closes any open connection and leaves the method returning null.
		try {
			// Pages start at 1 here. Page 1 with size 10 gives offset 0; the second argument is the
			// row count that the limit clause reads.
			int no = Integer.parseInt(pageNo)-1;
			int size = Integer.parseInt(pageSize);
			httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
					HttpCacheDB.READ);
			result = httpCacheDB.getCompnayCollectionInfo("" + (no * size),
					"" + size);
			httpCacheDB.closeDB();
			httpCacheDB = null;
		} catch (Exception e) {
			if (httpCacheDB != null) {
				httpCacheDB.closeDB();
				httpCacheDB = null;
			}
		}
		return result;
	}

	/**
	 * 获取商品收藏数据
	 * 
	 * @param pageNo
	 *            页数
	 * @param pageSize
	 *            每页显示商品个数
	 */
	public CollectionProEntity getProductCollectionInfo(String pageNo,
			String pageSize) {
		CollectionProEntity result = null;
		try {
			// pageNo is used as given here, with no minus one, so pageNo 2 with size 10 reads from
			// offset 20.
			int no = Integer.parseInt(pageNo);
			int size = Integer.parseInt(pageSize);
			httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
					HttpCacheDB.READ);
			result = httpCacheDB.getProductCollectionInfo("" + (no * size), ""
					+ size);
			httpCacheDB.closeDB();
			httpCacheDB = null;
		} catch (Exception e) {
			if (httpCacheDB != null) {
				httpCacheDB.closeDB();
				httpCacheDB = null;
			}
		}
		return result;
	}

	/**
	 * 保存公司收藏数据
	 * 
	 * @param item
	 */
	public Long insertCompnayData(CompnayInfoEntity item) {


		// The formatted time is the text the collection queries sort on for their newest-first
		// order.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		ContentValues contentValues = new ContentValues();
		contentValues.put("infoid",
				item.getUserid());
		contentValues.put("username",
				item.getUsername());
		contentValues.put("address",
				item.getAddress());
		contentValues.put("corname",
				item.getCompanyName());
		contentValues.put("mainproduct",
				item.getMainpro());
		contentValues.put("infotype", "9");
		contentValues.put("datetime",
				sdf.format(new Date()));
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.WRITE);
		// Deleting the company's earlier row first keeps one row per infoid with infotype '9' and
		// gives it a fresh datetime, moving it to the front of the list; the return value is the
		// new row id, or -1 if the insert fails.
		httpCacheDB.deleteData("infoid=? and infotype='9'",
				new String[] { String.valueOf(item.getUserid()) });
		Long rID = httpCacheDB.insertData(contentValues);
		httpCacheDB.closeDB();
		return rID;
	}

	/**
	 * 保存商品收藏数据
	 * 
	 * @param map
	 */
	public Long insertProductData(HashMap<String, String> map) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		ContentValues contentValues = new ContentValues();
		contentValues.put("infoid",
				map.get("bcid"));
		contentValues.put("picurl",
				map.get("picurl"));
		contentValues.put("title",
				map.get("title"));
		contentValues.put("price",
				map.get("price"));
		contentValues.put("unit",
				map.get("unit"));
		contentValues.put("isonline",
				map.get("isonline"));
		contentValues.put("memtypeid",
				map.get("memtypeid"));
		contentValues.put("cityname",
				map.get("cityname"));
		contentValues.put("infotype", "0");
		contentValues.put("datetime",
				sdf.format(new Date()));
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.WRITE);
		// Same replace-then-insert step as for companies, keyed on the bcid value with infotype
		// '0'.
		httpCacheDB.deleteData("infoid=? and infotype='0'",
				new String[] { String.valueOf(map.get("bcid")) });
		Long rID = httpCacheDB.insertData(contentValues);
		httpCacheDB.closeDB();
		return rID;
	}

	/**
	 * 删除收藏商品或公司数据
	 * 
	 * @param infoid
	 * @param infotype
	 */
	public int deleteData(String infoid, String infotype) {
		// Removes the rows matching both values and returns how many went, 0 when nothing matched.
		String whereClause = "infoid=? and infotype=?";
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.WRITE);
		int count = httpCacheDB.deleteData(whereClause, new String[] {
				String.valueOf(infoid), String.valueOf(infotype) });
		httpCacheDB.closeDB();
		return count;
	}

	/**
	 * 删除所有收藏商品或公司数据
	 */
	public int deleteAllData() {
		// A null where clause clears companies and products together; the result is the number of
		// rows removed.
		String whereClause = null;
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.WRITE);
		int count = httpCacheDB.deleteData(whereClause, null);
		httpCacheDB.closeDB();
		return count;
	}
	
	/**
	 * 获取要同步的数据列表
	 * @return
	 */
	public String getSynchroData(String userName){
		// Returns an empty string, not null, when nothing is collected; otherwise the username is
		// set on the entity before it is turned into JSON.
		String jsonStr="";
		httpCacheDB = new HttpCacheDB(ActivityBase.currentActivity,
				HttpCacheDB.READ);
		CollectionInfoEntity entity = httpCacheDB.getSynchroData();
		if (entity!=null&&entity.getLstResult()!=null&&entity.getLstResult().size()>0) {
			entity.setUsername(userName);
			jsonStr=entity.ObjectToJsonStr();
		}
		return jsonStr;
	}
}
