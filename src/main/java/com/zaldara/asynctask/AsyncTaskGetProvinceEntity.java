/*
 * Parses a province-and-city JSON string in the background and stores the result in the
 * application object's provinceAndCityEntity field. It then reports success or failure on the UI
 * thread through the optional listeners. The callbacks carry no arguments, so callers read the
 * parsed data from that shared field.
 */
package com.zaldara.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.zaldara.entity.ProvinceAndCityEntity;
import com.zaldara.utils.UtilTools;

public class AsyncTaskGetProvinceEntity {
	private OnSuccessListener onSuccessListener;
	private OnFailListener onFailListener;
	private Context context;
	private String provicejson;
	public void getProvinceResult(Context context,String provicejson){
		this.context = context;
		this.provicejson = provicejson;
		AsyncTaskGetProvince asyncTaskGetProvince = new AsyncTaskGetProvince();
		asyncTaskGetProvince.execute();
	}
	public void onSuccess(){
		if(onSuccessListener!=null){
			onSuccessListener.onSuccess();
		}
	}

	public void onFail(){
		if(onFailListener!=null){
			onFailListener.onFail();
		}
	}
	public void setOnFailListener(OnFailListener onFailListener) {
		this.onFailListener = onFailListener;
	}
	public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
		this.onSuccessListener = onSuccessListener;
	}
	public interface OnSuccessListener{
		void onSuccess();//success方法
	}
	public interface OnFailListener{
		void onFail();//fail方法
	}
	private class AsyncTaskGetProvince extends AsyncTask<Boolean, Boolean, Boolean> {

		@Override
		protected void onPreExecute() {			
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {			
			try {
				
				// A null string skips parsing, and a Gson error is printed and swallowed.
				if(provicejson!=null){
					Gson gson = new Gson();
					UtilTools.getMyApplication(context.getApplicationContext()).provinceAndCityEntity = gson.fromJson(provicejson, ProvinceAndCityEntity.class);
				}
				

			}catch(Exception e){
				e.printStackTrace();
			}
			// Success is judged from the shared field, so a value stored by an earlier run also
			// counts as success even when this input was null or unreadable.
			return UtilTools.getMyApplication(context.getApplicationContext()).provinceAndCityEntity==null?false:true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(result){
				onSuccess();
			}else{
				onFail();
			}
			super.onPostExecute(result);
		}

	}

}
