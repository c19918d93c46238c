/*
 * A singleton entry point that starts network work: every GET and POST method builds a new
 * AsyncTaskMessage, attaches the caller's OnSuccessListener and calls getAdressList with a method
 * string ("get", "post" or "postimg"), the form fields, a cache time and a caching flag. Login
 * goes through AsyncTaskLogIn and payment goes through AsyncTaskPay instead. The WithDialog
 * variants show a loading dialog through Common before they start the task. The other GET methods
 * pass their dialog flag on to the task instead.
 */
package com.zaldara.httpmanage;

import android.content.Context;

import com.zaldara.asynctask.AsyncTaskLogIn;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.asynctask.AsyncTaskPay;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.myinterface.ConcreteSubject;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;
import com.zaldara.utils.UtilTools;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestManager {

	private static RequestManager instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	/**
	 * Each request method replaces this field with a new task, so it refers only to the most
	 * recently started request.
	 */
	private AsyncTaskMessage asyncTaskMessage;

	AsyncTaskLogIn asyncTaskLogIn;

	public void login(String name, String password, String adress,
			AsyncTaskLogIn.OnLogSuccessListener onLogSuccessListener,
			boolean isShowDialog, String tuisong, String xitong) {
		// The login dialog is shown before the task is created. The task here is a local object,
		// not the asyncTaskLogIn field.
		if (isShowDialog) {
			Common.showDialogLogin();
		}
		AsyncTaskLogIn asyncTaskLogIn = new AsyncTaskLogIn();
		asyncTaskLogIn.setOnLogSuccessListener(onLogSuccessListener);
		asyncTaskLogIn.getLogdata(name, password, adress, tuisong, xitong);

	}

	/***
	 *  缓存没有用
	 * 
	 * @param observerable
	 * @param adress
	 * @param objmessage
	 * @param cachetime
	 * @param isshowdialog
	 * @param dataListener
	 */
	public void httpGetNoCache(ConcreteSubject observerable, String adress,
			Object objmessage, long cachetime, boolean isshowdialog,
			OnSuccessListener dataListener) {
		// Differs from httpGetCache only by passing false as the caching flag. isshowdialog goes
		// to the task rather than being shown here. The login name comes from whichever activity
		// ActivityBase.currentActivity holds at call time.
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage
				.getAdressList(
						observerable,
						adress,
						objmessage,
						"get",
						null,
						cachetime,
						false,
						isshowdialog,
						UtilTools
								.getLogname(ActivityBase.currentActivity));
	}

	/***
	 *  有缓存
	 * 
	 * @param observerable
	 * @param adress
	 * @param objmessage
	 * @param cachetime
	 * @param isshowdialog
	 * @param dataListener
	 */
	public void httpGetCache(ConcreteSubject observerable, String adress,
			Object objmessage, long cachetime, boolean isshowdialog,
			OnSuccessListener dataListener) {
		// Same call as httpGetNoCache, but with the caching flag set to true.
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage
				.getAdressList(
						observerable,
						adress,
						objmessage,
						"get",
						null,
						cachetime,
						true,
						isshowdialog,
						UtilTools
								.getLogname(ActivityBase.currentActivity));
	}

	/***
	 * post 没有缓存
	 * 
	 * @param adress
	 * @param objmessage
	 * @param namevaluepair
	 * @param cachetime
	 * @param dataListener
	 */
	public void httpPostNoCache(String adress, Object objmessage,
			List<NameValuePair> namevaluepair, long cachetime,
			OnSuccessListener dataListener) {
		// The POST variants pass null for the observer and the login name, and false for the
		// task's dialog flag. The namevaluepair list carries the request fields.
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage.getAdressList(null, adress, objmessage, "post",
				namevaluepair, cachetime, false, false, null);
	}

	/***
	 * post 有缓存
	 * 
	 * @param adress
	 * @param objmessage
	 * @param namevaluepair
	 * @param cachetime
	 * @param dataListener
	 */
	public void httpPostCache(String adress, Object objmessage,
			List<NameValuePair> namevaluepair, long cachetime,
			OnSuccessListener dataListener) {
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage.getAdressList(null, adress, objmessage, "post",
				namevaluepair, cachetime, true, false, null);
	}

	/***
	 *  有等待进度条
	 * 
	 * @param adress
	 * @param objmessage
	 * @param cachetime
	 * @param dataListener
	 * @param isshowdialog
	 */
	public void httpGetNoCacheWithDialog(String adress, Object objmessage,
			long cachetime, OnSuccessListener dataListener,
			boolean isshowdialog) {
		// The dialog is shown here, before the task exists. The task's own dialog argument is then
		// always false.
		if (isshowdialog) {
			Common.showHideDialog("正在加载中...");
		}
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage.getAdressList(
				null,
				adress,
				objmessage,
				"get",
				null,
				cachetime,
				false,
				false,
				UtilTools
						.getLogname(ActivityBase.currentActivity));
	}

	/***
	 *  有等待进度条有缓存
	 * 
	 * @param adress
	 * @param objmessage
	 * @param cachetime
	 * @param dataListener
	 * @param isshowdialog
	 */
	public void httpGetCacheWithDialog(String adress, Object objmessage,
			long cachetime, OnSuccessListener dataListener,
			boolean isshowdialog) {
		// Same as httpGetNoCacheWithDialog except that the caching flag is true.
		if (isshowdialog) {
			Common.showHideDialog("正在加载中...");
		}
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage.getAdressList(
				null,
				adress,
				objmessage,
				"get",
				null,
				cachetime,
				true,
				false,
				UtilTools
						.getLogname(ActivityBase.currentActivity));
	}
	
	

	public void httpGetCacheListWithDialog(String adress, Object objmessage,
			long cachetime, OnSuccessListener dataListener,
			boolean isshowdialog, Type type) {
		if (isshowdialog) {
			Common.showHideDialog("正在加载中...");
		}
		asyncTaskMessage = new AsyncTaskMessage();
		// Gsontype must be assigned before getAdressList, because that call starts the request.
		// None of the other methods here assign it.
		asyncTaskMessage.Gsontype = type;
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage.getAdressList(
				null,
				adress,
				objmessage,
				"get",
				null,
				cachetime,
				true,
				false,
				UtilTools
						.getLogname(ActivityBase.currentActivity));
	}
	
	
	
	

	/***
	 * post 没有缓存有进度条
	 * @param adress
	 * @param objmessage
	 * @param namevaluepair
	 * @param cachetime
	 * @param dataListener
	 * @param isshowdialog
	 */
	public void httpPostNoCacheWithDialog(String adress, Object objmessage,
			List<NameValuePair> namevaluepair, long cachetime,
			OnSuccessListener dataListener, boolean isshowdialog) {
		// Same request as httpPostNoCache, with the optional dialog shown first.
		if (isshowdialog) {
			Common.showHideDialog("正在加载中...");
		}
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage.getAdressList(null, adress, objmessage, "post",
				namevaluepair, cachetime, false, false, null);
	}
	
	/***
	 * post 没有缓存有进度条
	 * @param adress
	 * @param objmessage
	 * @param namevaluepair
	 * @param cachetime
	 * @param dataListener
	 * @param isshowdialog
	 */
	public void httpPostImgNoCacheWithDialog(String adress, Object objmessage,
			List<NameValuePair> namevaluepair, long cachetime,
			OnSuccessListener dataListener, boolean isshowdialog) {
		if (isshowdialog) {
			Common.showHideDialog("上传中...");
		}
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		// Apart from the dialog text, the "postimg" method string is the only difference from
		// httpPostNoCacheWithDialog.
		asyncTaskMessage.getAdressList(null, adress, objmessage, "postimg",
				namevaluepair, cachetime, false, false, null);
	}

	/***
	 * post 有缓存
	 * 
	 * @param adress
	 * @param objmessage
	 * @param namevaluepair
	 * @param cachetime
	 * @param dataListener
	 * @param isshowdialog
	 */
	public void httpPostCacheWithDialog(String adress, Object objmessage,
			List<NameValuePair> namevaluepair, long cachetime,
			OnSuccessListener dataListener, boolean isshowdialog) {
		// POST with the caching flag true, after the optional dialog.
		if (isshowdialog) {
			Common.showHideDialog("正在加载中...");
		}
		asyncTaskMessage = new AsyncTaskMessage();
		asyncTaskMessage.setOnSuccessListener(dataListener);
		asyncTaskMessage.getAdressList(null, adress, objmessage, "post",
				namevaluepair, cachetime, true, false, null);
	}

	/***
	 * 微信支付
	 * 
	 * @param context
	 * @param Paydata
	 * @param isshowdialog
	 */
	public void getWXPay(Context context, String Paydata, boolean isshowdialog) {
		if (isshowdialog) {
			Common.showHideDialog("正在加载中...");
		}
		AsyncTaskPay asyncTaskPay = new AsyncTaskPay();
		// No listener is attached here, unlike the other request methods. The context and the
		// payment string go straight to AsyncTaskPay.
		asyncTaskPay.setAsyncTaskPay(context, Paydata);
	}
}
