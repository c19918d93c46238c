/*
 * Binds a push account by sending one GET request and parsing the reply as a BindEntity. When that
 * succeeds, the reply's code and bind time are copied into the caller's BindEntity. getBindResult
 * stores its arguments in fields and starts an AsyncTask that runs the request and parsing in the
 * background. On the UI thread, onPostExecute reports the outcome through the optional success or
 * fail listener; on success it first requests the wx, app and sys message lists. Set the listeners
 * before calling getBindResult so the result is not missed.
 */
package com.zaldara.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.MessageEntity;
import com.zaldara.httpmanage.HttpUtils;
import com.zaldara.myinterface.ConcreteObserver;
import com.zaldara.myinterface.ConcreteSubject;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;

public class AsyncTaskBindPush {

	private OnSuccessListener onSuccessListener;
	private OnFailListener onFailListener;
	private Context context;
	private BindEntity bindEntity;
	private String url;
	private String myresult;
	private String username;
	private BindEntity loadBindEntity;
	public void getBindResult(Context context,String url,BindEntity bindEntity,String username){
		this.context = context;
		this.bindEntity = bindEntity;
		this.url = url;
		this.username = username;
		AsyncTaskBindWeixin asyncTaskBindWeixin = new AsyncTaskBindWeixin();
		asyncTaskBindWeixin.execute();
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
	private class AsyncTaskBindWeixin extends AsyncTask<Boolean, Boolean, Boolean> {

		@Override
		protected void onPreExecute() {			
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {			
			try {


				// Any exception from the request or from Gson is printed and swallowed. In that
				// case loadBindEntity gets no new value.
				myresult = HttpUtils.getByHttpClient(false,false,url, null,username);
				if(myresult!=null){
					Gson gson = new Gson();
					loadBindEntity = gson.fromJson(myresult, BindEntity.class);
				}

			}catch(Exception e){
				e.printStackTrace();
			}
			// The caller's entity is updated in place, so it already holds the new code and bind
			// time when onSuccess fires.
			if(loadBindEntity!=null){
				bindEntity.setCode(loadBindEntity.getCode());
				bindEntity.setBindTime(loadBindEntity.getBindTime());
			}
			// Success means only that a BindEntity was parsed; its code is not checked here.
			return loadBindEntity==null?false:true;
		}

		@Override
		protected void onPostExecute(Boolean result) {


			if(result){
				MessageEntity messageEntity = new MessageEntity();
				// The wx, app and sys requests share one MessageEntity and one subject, whose observer
				// stores what they fetch; each has its own AsyncTaskMessage, which keeps its request in
				// its fields.
				ConcreteSubject subject = new ConcreteSubject();
				subject.attach(new ConcreteObserver());
				AsyncTaskMessage asyncTaskMessage = new AsyncTaskMessage();
				asyncTaskMessage.setIstimecache(true);
				asyncTaskMessage.getAdressList(subject,Constant.getMessagelist(UtilTools.getLogname(context),"wx"), messageEntity, "get", null,891L,false,true, UtilTools.getLogname(context));
				asyncTaskMessage = new AsyncTaskMessage();
				asyncTaskMessage.setIstimecache(true);
				asyncTaskMessage.getAdressList(subject,Constant.getMessagelist(UtilTools.getLogname(context),"app"), messageEntity, "get", null,891L,false,true, UtilTools.getLogname(context));
				asyncTaskMessage = new AsyncTaskMessage();
				asyncTaskMessage.setIstimecache(true);
				asyncTaskMessage.getAdressList(subject,Constant.getMessagelist(UtilTools.getLogname(context),"sys"), messageEntity, "get", null,894L,false,true, UtilTools.getLogname(context));

				// onSuccess is called after the three getAdressList calls return; it does not
				// depend on their results.
				onSuccess();
			}else{
				onFail();
			}
			super.onPostExecute(result);
		}

	}

}
