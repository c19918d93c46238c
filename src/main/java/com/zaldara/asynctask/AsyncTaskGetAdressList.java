/*
 * Loads an address list cache-first. In the background it reads the last stored response for the
 * url from HttpCacheDB and, if that parses, passes the list to the success listener at once
 * through publishProgress. It then requests the url, parses the reply and stores the raw response
 * back in the cache under the url. onPostExecute reports either the fresh list or a failure. A
 * listener can therefore get onSuccess with cached data, followed by a second onSuccess or by
 * onFail if the request fails.
 */
package com.zaldara.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldara.db.HttpCacheDB;
import com.zaldara.entity.HttpCacheEntity;
import com.zaldara.entity.MyAddressEntity;
import com.zaldara.httpmanage.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AsyncTaskGetAdressList {
	private OnGetAdressListSuccessListener onGetAdressListSuccessListener;
	private OnGetAdressListFailListener onGetAdressListFailListener;
	private Context context;
	private List<MyAddressEntity> myAddressEntities;
	private String url;
	private String myresult;
	private String username;
	private List<MyAddressEntity> myAddressEntities1;
	private List<MyAddressEntity> myAddressEntitiesdb;
	private HttpCacheEntity httpCacheEntity;
	private HttpCacheDB httpCacheDB;
	private String dbjson;
	public void getAdressList(Context context,String url,List<MyAddressEntity> myAddressEntities,String username){
		this.context = context;
		this.myAddressEntities = myAddressEntities;
		this.url = url;
		this.username = username;
		AsyncTaskgetAdressListResult asyncTaskgetAdressListResult = new AsyncTaskgetAdressListResult();
		asyncTaskgetAdressListResult.execute();
	}
	public void onSuccess(List<MyAddressEntity> myAddressEntities1){
		if(onGetAdressListSuccessListener!=null){
			onGetAdressListSuccessListener.onSuccess(myAddressEntities1);
		}
	}

	public void onFail(){
		if(onGetAdressListFailListener!=null){
			onGetAdressListFailListener.onFail();
		}
	}
	public void setOnGetAdressListFailListener(OnGetAdressListFailListener onGetAdressListFailListener) {
		this.onGetAdressListFailListener = onGetAdressListFailListener;
	}
	public void setOnGetAdressListSuccessListener(OnGetAdressListSuccessListener onGetAdressListSuccessListener) {
		this.onGetAdressListSuccessListener = onGetAdressListSuccessListener;
	}
	public interface OnGetAdressListSuccessListener{
		void onSuccess(List<MyAddressEntity> myAddressEntities1);//success方法
	}
	public interface OnGetAdressListFailListener{
		void onFail();//fail方法
	}
	private class AsyncTaskgetAdressListResult extends AsyncTask<Boolean, Boolean, Boolean> {

		@Override
		protected void onPreExecute() {			
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {		

			httpCacheDB = new HttpCacheDB(context,0);
			/**
			 * 从数据库提取服务器缓存数据，防止服务器挂接异常，资源请求不到
			 * */
			dbjson = httpCacheDB.findModified(url);
			try{
				//从数据库提取json，更新页面

				if(dbjson!=null){
					Gson gson = new Gson();
					//解析json数组用的方法
					Type type = new TypeToken<ArrayList<MyAddressEntity>>() {
					}.getType();
					myAddressEntitiesdb = new ArrayList<MyAddressEntity>();
					// If the cached JSON fails to parse, the error is caught below and only the
					// early delivery is skipped; the network request still runs.
					myAddressEntitiesdb = gson.fromJson(dbjson, type);
				}
				/**
				 * 将数据库中的数据先加载渲染
				 * */
				if(myAddressEntitiesdb!=null){
					// The cached list goes out through onProgressUpdate, on the UI thread.
					publishProgress(true);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			/**
			 * 请求服务器数据,如果成功，更新数据库缓存
			 * */


			try {
				// Errors in the request or in parsing are printed and swallowed. If no list was
				// parsed, the cache is not written and the task reports failure.
				myresult = HttpUtils.getByHttpClient(false,false,url, null,username);
				if(myresult!=null){
					Gson gson = new Gson();
					//解析json数组用的方法
					myAddressEntities1 = new ArrayList<MyAddressEntity>();
					Type type = new TypeToken<ArrayList<MyAddressEntity>>() {
					}.getType();
					myAddressEntities1 = gson.fromJson(myresult, type);

				}


			}catch(Exception e){
				e.printStackTrace();
			}
			if(myAddressEntities1!=null){
				httpCacheEntity = new HttpCacheEntity();				
				httpCacheEntity.setUrl(url);
				// The raw JSON text is cached rather than the parsed list, so the next run parses
				// it again with the same TypeToken.
				httpCacheEntity.setModified(myresult);
				/**
				 * 数据库的数据更新
				 * */
				try {

					// A failed cache write is only printed; the fresh list is still delivered.
					httpCacheDB.create(httpCacheEntity);
				} catch (Exception e) {
					e.printStackTrace();
				}


			}
			return myAddressEntities1==null?false:true;
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
			// Delivers the cached list on the UI thread. It is posted before onPostExecute
			// delivers its result.
			onSuccess(myAddressEntitiesdb);
		}

		@Override
		protected void onPostExecute(Boolean result) {	
			if(result){	
				
				onSuccess(myAddressEntities1);
			}else{
				onFail();
			}
			super.onPostExecute(result);
		}

	}


}
