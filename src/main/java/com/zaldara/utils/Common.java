/*
 * Static helpers shared by the app's screens: toasts and loading dialogs, drop-down and bottom
 * popup menus, title bars and search boxes, phone calls and QQ chat, requests that add, remove and
 * sync favourites, and string, number and unit conversions. Nearly every UI helper reads
 * ActivityBase.currentActivity, so that field must point at a live, foreground activity when these
 * are called. The popup and dialog helpers keep their last instance in static fields. A second
 * call on a showing popup therefore closes it, and cancelLoad can dismiss whichever loading dialog
 * is up. Network helpers pass an empty entity, a numeric request code and a listener to
 * RequestManager, and each listener checks that same code before it reads the reply.
 */
package com.zaldara.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.RepeatEntity;
import com.zaldara.entity.SearchTypeSubItemEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.model.OnclickListener;
import com.zaldara.service.RC4;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.LogWebActivity;
import com.zaldara.ui.search.ActivitySearchMain;
import com.tencent.open.wpa.WPA;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.TextUtils;

public class Common  {
	
	/**
	 * Screen size in pixels. Only setWidthAndHeight fills it, so both values are zero until that
	 * method has run.
	 */
	public static int WIDTH ;
	public static int HEIGHT ;
	/**
	 * Each popup field holds the last popup built of its kind, so a show method can tell whether
	 * that popup is already on screen.
	 */
	private static PopupWindow pop;
	private static PopupWindow titlepop;
	private static PopupWindow popmenu;
	/**
	 * isExit is true between the first and second back-press handled by exitApp. hasTask decides
	 * whether a reset timer gets scheduled.
	 */
	private static Boolean isExit = false;
	private static Boolean hasTask = false;
	/**
	 * Used as an ordered set of search terms: key and value are the same string, and the
	 * LinkedHashMap keeps first-insertion order.
	 */
	public static Map<String,String> mapSearchRecord = new LinkedHashMap<String, String>();
	/**
	 * One loading dialog is shared by showHideDialog and showCancelHideDialog and closed by
	 * cancelLoad. logdialog is the separate login dialog.
	 */
	private static MyDialog dialog;
	private static Dialog builderDialog;
	private static AlertDialog.Builder dialogBuilder;
	private static LogDialog logdialog;
	
	public static void toast(String text){
		// ActivityBase.currentActivity must be non-null, because the toast is built on that
		// activity's context.
		Toast.makeText(ActivityBase.currentActivity,text, Toast.LENGTH_SHORT).show();
	}
	
	public static void showDialogLogin(){
		// Each call replaces logdialog without dismissing an earlier one, so cancelLoad only
		// reaches the latest login dialog.
		logdialog = new LogDialog(ActivityBase.currentActivity,R.style.LogDialog,"正在登录...");
		logdialog.setCancelable(true);
		logdialog.show();
	}
	
	public static void showHideDialog(String text){
		// A new dialog is built only when none is showing. Repeated calls during one load keep the
		// first dialog and its first text.
		if(dialog == null || !dialog.isShowing()){
			dialog = new MyDialog(ActivityBase.currentActivity, R.style.MyDialog,text);  
			dialog.setCancelable(true);
			dialog.show();  
		}
	}
	

	
	public static void showCancelHideDialog(String text){
		if(dialog == null || !dialog.isShowing()){
			dialog = new MyDialog(ActivityBase.currentActivity, R.style.MyDialog,text);  
			dialog.setCancelable(true);
			dialog.show(); 
		}
	}
	
	public static void cancelLoad(){
		// Dismissing can throw if the owning activity is already gone. The catch logs the error
		// instead of crashing the caller.
		try {
			if(dialog != null){
				if(dialog.isShowing()){
					dialog.dismiss();
				}
			}
			if(logdialog != null){
				if(logdialog.isShowing()){
					logdialog.dismiss();
				}
			}
		} catch (Exception e) {
			Common.log("ERROR = " + e.getMessage());
		}
	}
	
	/**
	 * Returns the empty string when the id is not found in the resources, so callers never get
	 * null from this path.
	 */
	public static final String getStringById(int id) {  
		return getStringById(ActivityBase.currentActivity, id);
	}  

	public static final String getStringById(Context context, int id) {  
		String str = "";// 默认返回值  
		try {  
			str = context.getResources().getString(id);  
		}
		catch (Resources.NotFoundException e) {  
			// 资源中找不到该ID  
			e.printStackTrace();  
		}  
		return str;  
	}
	
	public static void log(String text){		
		Log.w("ZALDARA", text);
	}
	
	public static void logMy(String s){
		Log.w("MYUTIL", s);
	}
	
	public static int getWidth(View view){
		// UNSPECIFIED specs let the view report its natural size, so this works before layout. As
		// a side effect it overwrites the view's measured dimensions.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
		view.measure(w, h);
		return view.getMeasuredWidth();
	}

	public static int getHeight(View view){
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);  
		view.measure(w, h);
		return view.getMeasuredHeight();
	}
	
	public static PopupWindow showPopWindowInSearch(View anchor,final OnSuccessListener listener){
		// Acts as a toggle: if the popup is showing, this call closes it and returns the old
		// instance without building a new one.
		if(pop != null){	
			if (pop.isShowing()) {
				pop.dismiss();
				return pop;
			}
		}
		View popView = View.inflate(ActivityBase.currentActivity, R.layout.popwindow_in_search, null);
		Button btn_shop = (Button)popView.findViewById(R.id.btn_shop);
		Button btn_test = (Button)popView.findViewById(R.id.btn_test);
		final View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Button btn = (Button)v;
				// The listener receives the tapped button's label as msg, with null json and type
				// 0.
				listener.onSuccess(null, 0, btn.getText().toString());
				pop.dismiss();
			}
		};
		btn_shop.setOnClickListener(click);
		btn_test.setOnClickListener(click);

		pop = new PopupWindow(popView, AbsListView.LayoutParams.WRAP_CONTENT,	AbsListView.LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		// Together with setOutsideTouchable and setFocusable, the background drawable lets a tap
		// outside the popup dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.showAsDropDown(anchor);
		// The window is dimmed to half alpha while the popup is open. This listener restores full
		// alpha however the popup closes.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = ActivityBase.currentActivity.getWindow().getAttributes();  
		        params.alpha = 1.0f;  
		        ActivityBase.currentActivity.getWindow().setAttributes(params); 
			}
		});
		WindowManager.LayoutParams params = ActivityBase.currentActivity.getWindow().getAttributes();  
        params.alpha = 0.5f;  
        ActivityBase.currentActivity.getWindow().setAttributes(params);
		return pop;
	}
	
	/**
	 * The anchor must be a Button because of the cast. Its current label picks which option is
	 * drawn in red as the active one.
	 */
	public static PopupWindow showPopWindowInProductManage(View anchor,final OnSuccessListener listener){
		if(titlepop != null){	
			if (titlepop.isShowing()) {
				titlepop.dismiss();
				return titlepop;
			}
		}
		WindowManager.LayoutParams params = ActivityBase.currentActivity.getWindow().getAttributes();  
        params.alpha = 0.5f;  
        ActivityBase.currentActivity.getWindow().setAttributes(params);
		View popView = View.inflate(ActivityBase.currentActivity, R.layout.popwindow_in_productmanage, null);
		Button btn_shop = (Button)popView.findViewById(R.id.btn_sell);
		Button btn_test = (Button)popView.findViewById(R.id.btn_shelve);
		Button anchor2 = (Button)anchor;
		String name = anchor2.getText().toString();
		// Any other label leaves both options in their layout colours.
		if(name.equals("销售中")){
			btn_shop.setTextColor(Color.RED);
			btn_test.setTextColor(Color.BLACK);
		}else if(name.equals("未上架")){
			btn_shop.setTextColor(Color.BLACK);
			btn_test.setTextColor(Color.RED);
		}
		final View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Button btn = (Button)v;
				// The label is trimmed before it is passed on, unlike in the search popup.
				listener.onSuccess(null, 0, btn.getText().toString().trim());
				titlepop.dismiss();
			}
		};
		
		btn_shop.setOnClickListener(click);
		btn_test.setOnClickListener(click);

		titlepop = new PopupWindow(popView, AbsListView.LayoutParams.WRAP_CONTENT,	AbsListView.LayoutParams.WRAP_CONTENT);
		titlepop.setOutsideTouchable(true);
		titlepop.setBackgroundDrawable(new BitmapDrawable());
		titlepop.setFocusable(true);
		titlepop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = ActivityBase.currentActivity.getWindow().getAttributes();  
		        params.alpha = 1.0f;  
		        ActivityBase.currentActivity.getWindow().setAttributes(params); 
			}
		});
		titlepop.showAsDropDown(anchor);
		return titlepop;
	}
	
	/**
	 * Shows a full-screen popup at the bottom centre. It shares popmenu with the other overload,
	 * so a showing menu from either method is closed by the next call to either.
	 */
	public static PopupWindow showPopWindowInMenu(View anchor,final OnSuccessListener listener){
		if(popmenu != null){	
			if (popmenu.isShowing()) {
				popmenu.dismiss();
				return popmenu;
			}
		}
		View popView = View.inflate(ActivityBase.currentActivity, R.layout.popwindow_in_menu, null);
		Button btn_asc = (Button)popView.findViewById(R.id.btn_asc);
		Button btn_desc = (Button)popView.findViewById(R.id.btn_desc);
		Button btn_cancel = (Button)popView.findViewById(R.id.btn_cancel);
		btn_asc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each button sends a fixed string: this one sends "desc" and btn_desc sends
				// "asc". Cancel sends null so the listener can tell it apart.
				listener.onSuccess(null, 0, "desc");
				popmenu.dismiss();
			}
		});
		btn_desc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onSuccess(null, 0, "asc");
				popmenu.dismiss();
				
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onSuccess(null, 0, null);
				popmenu.dismiss();
			}
		});

		popmenu = new PopupWindow(popView, AbsListView.LayoutParams.FILL_PARENT,	AbsListView.LayoutParams.FILL_PARENT);
		popmenu.setOutsideTouchable(true);
		popmenu.setBackgroundDrawable(new BitmapDrawable());
		popmenu.setFocusable(true);
		popmenu.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return popmenu;
	}
	
	public static PopupWindow showPopWindowInMenu(View anchor,final OnclickListener listener){
		if(popmenu != null){	
			if (popmenu.isShowing()) {
				popmenu.dismiss();
				return popmenu;
			}
		}
		View popView = View.inflate(ActivityBase.currentActivity, R.layout.popwindow_in_menu, null);
		Button btn_asc = (Button)popView.findViewById(R.id.btn_asc);
		Button btn_desc = (Button)popView.findViewById(R.id.btn_desc);
		Button btn_cancel = (Button)popView.findViewById(R.id.btn_cancel);
		// Reuses the sort-menu layout and relabels its first two buttons as share targets. They
		// report 1 and 2, and cancel closes the menu without calling the listener.
		btn_asc.setText("分享到微信好友");
		btn_desc.setText("分享到朋友圈");
		btn_asc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onSuccess(1);
				popmenu.dismiss();
			}
		});
		btn_desc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onSuccess(2);
				popmenu.dismiss();
				
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popmenu.dismiss();
			}
		});

		popmenu = new PopupWindow(popView, AbsListView.LayoutParams.FILL_PARENT,	AbsListView.LayoutParams.FILL_PARENT);
		popmenu.setOutsideTouchable(true);
		popmenu.setBackgroundDrawable(new BitmapDrawable());
		popmenu.setFocusable(true);
		popmenu.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return popmenu;
	}
	
	/**
	 * Returns true on the first exact match and, as a side effect, deletes that term from the
	 * search store. A null list or no match returns false. set must be non-null.
	 */
	public static boolean ListHave(String[] list,String set){
		boolean has = false;
		if(list != null){
			for(int i = 0;i < list.length ; i++){
				if(set.equals(list[i])){					
					HttpCacheDBManager.getInstance().DeletSingleSearch(set);
					return true;
				}
			}
		}
		return has;
	}
	
	/**
	 * Records a search term without duplicates. Any stored copy is first deleted through ListHave,
	 * then the term is added and the list re-read. A null or empty name returns the stored list
	 * unchanged.
	 */
	public static String[] setSearchList(String setname){
		String[] seacrch = HttpCacheDBManager.getInstance().getSearch();
		if(!CommonUtil.isNull(setname)){
			ListHave(seacrch,setname);
			seacrch = HttpCacheDBManager.getInstance().getSearch();
			if(seacrch != null && seacrch.length != 0){
				HttpCacheDBManager.getInstance().addSearch(setname);
				seacrch = HttpCacheDBManager.getInstance().getSearch();
			}else{
				HttpCacheDBManager.getInstance().addSearch(setname);
			}
			// A null result is read once more after the add, so the returned array includes the
			// new term.
			if(seacrch == null){
				seacrch = HttpCacheDBManager.getInstance().getSearch();
			}
		}
		return seacrch;
	}
	
	/**
	 * Works on any layout: missing backbtn or titlename views are skipped, a null title is shown
	 * as empty, and the back view finishes p.
	 */
	public static void setTitle(final Activity p,String titlename)
	{
		TextView titleback,title;
		titleback = (TextView)p.findViewById(R.id.backbtn);
		title = (TextView)p.findViewById(R.id.titlename);
		if(title != null){
			if(titlename == null)
				titlename = "";
			title.setText(titlename);
		}
		if(titleback != null)
		titleback.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				p.finish();
			}});
	}
	
	public static void setSearchEdit(final Activity p,final EditText et,final String from)
	{
		// TYPE_NULL keeps the soft keyboard from opening, so the field acts as a button that opens
		// the search screen with its text and source.
		et.setInputType(InputType.TYPE_NULL);
		et.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				final Intent in = new Intent(p,ActivitySearchMain.class);
				// CLEAR_TOP reuses a search activity already in the back stack instead of stacking
				// another one.
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.putExtra("searchName", et.getText().toString());
				in.putExtra("searchstate", from);
				p.startActivity(in);
			}
		});
	}
	
	public static int String2Int(String str)
	{
		// Returns 0 for null, empty or unparsable input, so 0 cannot be told apart from a failed
		// parse. For example, "12a" gives 0.
		int r = 0;
		try
		{
			if(!CommonUtil.isNull(str))
			{
				r = Integer.parseInt(str);
			}
		}
		catch(Exception e)
		{
		}
		return r;
	}
	
	public static long String2Long(String str){
		// Follows the same rule as String2Int: null, empty or invalid input gives 0.
		long l = 0;
		try{
			if(!CommonUtil.isNull(str)){
				l = Long.parseLong(str);
			}
		}catch(Exception e){
			
		}
		return l;
	}
	
	/**
	 * millis must be a decimal string; anything else throws NumberFormatException, since there is
	 * no catch. The result uses the device's default time zone and a year-month-day pattern.
	 */
	public static String Millis2Date(String millis){
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		long l = Long.parseLong(millis);
		c.setTimeInMillis(l);
		return f.format(c.getTime());
	}
	


	
	/**
	 * Returns true only when a call intent was started; an empty number shows msgnotel instead.
	 * ACTION_CALL places the call directly, after a click is logged with tag "A3".
	 */
	public static boolean Tel(final Activity p,final String phone,final String msgnotel)
	{
		boolean iscall = false;
		boolean isnull = CommonUtil.isNull(phone);
		if(isnull)
		{
			toast(msgnotel);
		}
		else
		{
			StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity,"A3","1",null,null);
			Uri uri = Uri.parse("tel:"+phone);   
		    Intent it = new Intent(Intent.ACTION_CALL, uri);            
		    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    p.startActivity(it);
		    iscall = true;
		}
		return iscall;
	}
	
	/**
	 * Opens the dialer with the number filled in rather than calling. The logged click carries
	 * mbcid and the RC4-encrypted caller and callee numbers.
	 */
	public static boolean Tel2(final Activity p,final String phone,final String msgnotel,final String mbcid)
	{
		boolean iscall = false;
		boolean isnull = CommonUtil.isNull(phone);
		if(isnull)
		{
			toast(msgnotel);
		}
		else
		{
			// This must run before the statistics call, because it fills the static phoneNumber
			// that is then encrypted and sent with the click.
			getMyPhoneNumb(p);
			StatisticsUtils.getInstance().getPageClick2(UserAction.CurrentActivity,"A3","1",null,null,mbcid,RC4.encry_RC4_string(phoneNumber),RC4.encry_RC4_string(phone));
			// 跳转到系统自带的 dialer 中去
			Intent it = new Intent("android.intent.action.DIAL");
			it.setData(Uri.parse("tel:"+phone));
			p.startActivity(it);
		    iscall = true;
		}
		return iscall;
	}
	
	/**
	 * Only getMyPhoneNumb sets this. It holds the last line number read, the device id fallback,
	 * or the empty string after a failure.
	 */
	private static String phoneNumber="";

	/**
	 * Two presses inside the reset window exit the app. The first sets isExit and shows a toast;
	 * the second finishes the activity, runs MyApplication.cancel and ends the process.
	 */
	public static void exitApp(Activity activity) {
		Timer tExit = null;
		tExit = new Timer();
		// When the task fires after 3000 ms, it clears isExit and sets hasTask, so a later press
		// starts over with the toast.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				isExit = false;
				hasTask = true;

			}
		};
		if (isExit == false) {
			isExit = true; // 准备退出
			Common.toast("再按一次退出");
			// The reset timer is scheduled only while hasTask is false.
			if (!hasTask) {
				tExit.schedule(task, 3000); // 3秒后重置退出状态
			}
		} else {
			if (activity != null) {
				activity.finish();
			}
			MyApplication.cancel();
			System.exit(0);
		}
	}
	
	/**
	 * Takes the text after the first 'w', drops the one character that follows it, and stops at
	 * the first '&'. Example: "p?w=123&x=1" splits into "p?" and "=123&x=1", giving "123". With no
	 * 'w' the result is empty; only the text between the first and second 'w' is examined.
	 */
	public static String getProductWithW(String productwurl) {
		String name = "";
		String[] s = productwurl.split("w");
		if (s.length > 1) {
			String ss = "";
			ss = s[1];
			int index = ss.indexOf("&");
			if(index != -1){
			name = ss.substring(1, index);
			}else{
				name = ss.substring(1);
			}
		}
		return name;
	}
	
	
	/**
	 * Returns true when a login name is stored. Otherwise it returns false at once and shows a
	 * prompt. The prompt's login button sets MyApplication.isbuyregist, opens LogWebActivity and,
	 * if the main screen exists, calls setCum(3) on it.
	 */
	public static boolean goLogin(final Activity p,final String pagename)
	{
		boolean islogin = true;
		if(CommonUtil.isNull(UtilTools.getLogname(ActivityBase.currentActivity))){
			//如果没有登录
			islogin = false;
			AlertDialog.Builder b = new AlertDialog.Builder(p);
			b.setTitle("提示").setMessage("您还没有登录，请先登录后再操作");
			b.setNegativeButton("取消",  new AlertDialog.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			b.setPositiveButton("登录", new AlertDialog.OnClickListener(){
				public void onClick(DialogInterface dl, int whic){
					MyApplication.isbuyregist = true;
					Intent  i = new Intent();
					i.setClass(p, LogWebActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					p.startActivity(i);
					if(MyApplication.main != null)
					MyApplication.main.setCum(3);
				}
			});
			b.create().show();
		}
		return islogin;
	}
	
	
	
	
	
	/**
	 * 公用的添加收藏流程
	 * @param id		产品标识
	 * @param pname		页面标识
	 */
	public static boolean AddCollect(Activity p,final String id,final String pname)
	{
		boolean isexe = true;
		// Returns false only when the login prompt was shown. When it returns true the request has
		// been sent, but the result arrives later through suc, so the return value says nothing
		// about success.
		isexe = goLogin(p,pname);
		//添加流程
		if(isexe)
		{
			StatisticsUtils.getInstance().getPageClick(pname,"A1","1",null,null);
			String uname = UtilTools.getLogname(ActivityBase.currentActivity);
			OnSuccessListener suc = new OnSuccessListener(){
				@Override
				public void onSuccess(Object json, long type, String msg) {
					// Request code 10008 ties this reply to the add request. A String json is
					// ignored; only a BindEntity with code "200" shows the success toast.
					if(json instanceof String == false && type == 10008L)
					{
						if(json instanceof String == false)
						{
							BindEntity b = (BindEntity)json;
							String s = b.getCode();
							if(s.equals("200"))
							{
								toast("收藏成功");
							}
						}
					}
				}
			};
			String parent = Constant.getAddCollectUrl(uname, id);
			BindEntity firset = new BindEntity();
			// The empty BindEntity and code 10008 go to RequestManager, and the listener gets the
			// reply back as json with that same code.
			RequestManager.getInstance().httpGetNoCacheWithDialog(parent, firset, 10008L, suc, false);
			isexe = true;
		}
		return isexe;
	}
	
	/**
	 * 公用的取消收藏流程
	 * @param id		产品标识
	 * @param page		页面名称
	 */
	public static void RemoveCollect(final String id,final String page)
	{
		// Unlike AddCollect, no login check runs first. The current login name is posted as
		// username.
		StatisticsUtils.getInstance().getPageClick(page,"A12","1",null,null);
		BindEntity first = new BindEntity();;
		OnSuccessListener suc = new OnSuccessListener(){
			@Override
			public void onSuccess(Object json, long type,
					String msg) {
				// Follows the same pattern as the add flow, keyed by request code 10009.
				if(json instanceof String == false && type == 10009L)
				{
					if(json instanceof String == false)
					{
						BindEntity b = (BindEntity)json;
						String s = b.getCode();
						if(s.equals("200"))
						{
							toast("取消收藏成功");
						}
					}
				}
			}
		};
		String u = Constant.deletFavoritesListResult(id);
		
		ArrayList<NameValuePair> pa = new ArrayList<NameValuePair>();
		pa.add(new BasicNameValuePair("username",UtilTools.getLogname(ActivityBase.currentActivity)));
		RequestManager.getInstance().httpPostCacheWithDialog(u, first, pa, 10009L, suc, false);
	}
	
	
	/**
	 * Splits on '&' and then on '='. Only pieces with exactly one '=' are kept, and a later
	 * duplicate key overwrites an earlier one. Example: "a=1&b&c=2=3&a=4" gives {a=4}. A leading
	 * "host?" stays attached to the first key.
	 */
	public static HashMap<String , String> getMapInProductIndustry(String url){
		HashMap<String ,String> map = new HashMap<String, String>();
		String[] item = url.split("&");
		if(item == null){
			map = null;
		}else{
			for(int i = 0;i < item.length;i++){
				String temp = item[i];
				String [] onemap = temp.split("=");
				if(onemap != null && onemap.length == 2){
					String key = onemap[0];
					String value = onemap[1];
					map.put(key, value);
				}
			}
		}
		return map;
	}
	
	public static String getSearchTypeValue(SearchTypeSubItemEntity e){
		// Falls back to the name when value is null or empty.
		if(CommonUtil.isNull(e.value)){
			return e.name;
		}else{
			return e.value;
		}
	}
	
	/**
	 * 分享
	 */
	public static void ShareInfo(final String descripe){
		// Any exception while building or starting the share intent becomes a toast asking the
		// user to install the app and retry.
		try {
			File temp = new File("file:///android_asset/zaldara.bmp");
			shareToTimeLine(descripe);
		} catch (Exception e) {
			Common.toast("安裝微信后重试");
		}
	}
	
	   // Share to timeLine 
    private static void shareToTimeLine(String descripe){
            Intent intent = new Intent();  
            // Targets one fixed activity by component name, so the share goes straight there
            // without a chooser.
            ComponentName cop = new ComponentName("com.tencent.mm",  
                            "com.tencent.mm.ui.tools.ShareToTimeLineUI");  
            intent.setComponent(cop);  
            intent.setAction(Intent.ACTION_SEND);  
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);  
            intent.setType("image/*");  
            intent.putExtra("Kdescription",descripe);   
            // The bundled image is decoded and inserted into the media store to get a content Uri
            // for EXTRA_STREAM. The insert must happen before startActivity, because the Uri only
            // exists afterwards; each share inserts another copy.
            AssetManager am = ActivityBase.currentActivity.getAssets();
            InputStream is = null;
            try {
                    is = am.open("cgtpic.png");
            } catch (IOException e) {
                    e.printStackTrace();
            }
            Bitmap bmp = BitmapFactory.decodeStream(is);
            intent.putExtra(Intent.EXTRA_STREAM,Uri.parse(MediaStore.Images.Media.insertImage(ActivityBase.currentActivity.getContentResolver(),bmp,null,null)));  
            ActivityBase.currentActivity.startActivity(intent);  
    }

	
	/**
	 * 将图片的小图地址转为大图地址
	 * @param l		小图地址
	 * @return		大图地址
	 */
	public static String getBigImageUrl(ArrayList<String> l){
		// Needs a non-empty list, since the last step removes the trailing comma with substring(0,
		// length - 1). Example: ["a_100x100.jpg","b_100x100.jpg"] gives
		// "a_400x400.jpg,b_400x400.jpg".
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < l.size(); i++){
			String str = l.get(i);
			str = str.replaceAll("100x100", "400x400");
			sb.append(str);
			sb.append(",");
		}
		return sb.toString().substring(0,sb.length() - 1);
	}
	
	public static String getBigImageUrl(String url){
		// The single-URL form uses 300x300, not the 400x400 of the list form. Every occurrence is
		// replaced.
		url = url.replaceAll("100x100", "300x300");
		return url;
	}
	
	 public static String UTF82GBK(String str){
         String r = str;
         try {
                 // Encodes the string as UTF-8 and decodes those bytes as GBK. If a charset is
                 // unsupported, the input comes back unchanged.
                 r = new String(str.getBytes("UTF-8"),"GBK");
         } catch (UnsupportedEncodingException e) {
                 e.printStackTrace();
         }
         return r;
   }
	
	 /** 
	     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	     */  
	    public static int dip2px(Context context, float dpValue) {  
	            final float scale = context.getResources().getDisplayMetrics().density;  
	            // Adding 0.5 rounds positive values to the nearest integer. At density 1.5, 3 dp
	            // gives 4.5 + 0.5 = 5 px.
	            return (int) (dpValue * scale + 0.5f);  
	    }  
     
		/** 
		     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
		     */  
		    public static int px2dip(Context context, float pxValue) {  
		            final float scale = context.getResources().getDisplayMetrics().density;  
		            // Uses the same rounding: 5 px at density 1.5 is 3.33 + 0.5, truncated to 3
		            // dp.
		            return (int) (pxValue / scale + 0.5f);  
		    }
		    
		    public static void setRecord(String record){
		    	// The check keeps a term at its first insertion position; adding it again does not
		    	// move it.
		    	if(!mapSearchRecord.containsKey(record)){
		    		mapSearchRecord.put(record, record);
		    	}
		    }
		    
		    
		    public static boolean getRecord(String record){
		    	return mapSearchRecord.containsKey(record);
		    }
		    
		    public static void cleanRecord(){
		    	mapSearchRecord.clear();
		    }
		    
		    /**
		     * 0->cityname
		     * 1->shortname
		     * @param searchstring
		     * @return
		     */
		    public static String[] getCity(String searchstring){
		    	// Expects "prefix:city" or "prefix:city:short". Example: "x:Beijing:BJ" gives
		    	// {"Beijing","BJ"} and "x:Beijing" gives the city twice. Any other number of
		    	// parts, or empty input, gives null.
		    	if(!CommonUtil.isNull(searchstring)){
		    		String[] cityname = new String[2];
		    		String[] sort = searchstring.split(":");
		    		if(sort.length == 3){
		    			cityname[0] = sort[1];
		    			cityname[1] = sort[2];
		    		}else if(sort.length == 2){
		    			cityname[0] = sort[1];
		    			cityname[1] = sort[1];
		    		}else{
		    			return null;
		    		}
		    		return cityname;
		    	}
		    	return null;
		    }
		    
		    /**
		     * 设置宽高
		     * @param context
		     */
		    public static void setWidthAndHeight(Context context){
				DisplayMetrics dm = new DisplayMetrics();
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
				WIDTH = dm.widthPixels;
				HEIGHT = dm.heightPixels;
				AssetsUtil.getIndustry();
				LoadImgUtil.LoadImg();
			}
		    
		    public static double String2Double(String s){
		    	// Unlike String2Int, any failure, including null input, yields -1 rather than 0.
		    	double r = -1;
		    	try {
					r = Double.parseDouble(s);
				} catch (Exception e) {
			
				}
		    	return r;
		    }
		    
		    /**
		     * 从InputStream中转成String形式 过程中会将InputStream 关闭  相当于读出InputStream里面的值
		     * @param in
		     * @return
		     */
		    public static String Stream2String(InputStream in){
		    	StringBuffer out = new StringBuffer();   
		    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		    	try {   
		    		byte [] b = new byte[1024];   
		    		// Reads 1024-byte chunks until the end of the stream. The stream is closed
		    		// only when reading finishes without an IOException. The bytes are decoded
		    		// with the platform default charset and then trimmed.
		    		for (int n; (n = in.read(b)) != -1;) {   
		    			bytes.write(b, 0, n);   
		    		}   
		    		in.close();
		    	} catch (IOException e) {   
		    		e.printStackTrace();
		    	}   
		    	out.append(new String(bytes.toByteArray()));
		    	return out.toString().trim();
		    }
		    
		    /**
		     * 检查是否有非法字符
		     */
		    public static final boolean isExistSpecial(String s){
		    	boolean r = false;
		    	// Null or empty input counts as having no special characters.
		    	if(!CommonUtil.isNull(s)){
			    	try{
			    		if(s.contains(">")||s.contains("<")||s.contains("&")||s.contains("\"")||s.contains("'")||s.contains(":")){
			    			r = true;
			    		}
			    	}catch (Exception e) {
						e.printStackTrace();
					}
		    	}
		    	return r;
		    }
		    
		    @SuppressLint("ResourceAsColor")
			public static void setSmsButton(final Button btn){
		    	// A disabled button means a countdown is already running, so repeat taps do
		    	// nothing.
		    	if(btn.isEnabled()){
					btn.setEnabled(false);
					btn.setBackgroundResource(R.color.gray);
					Thread t = new Thread(new Runnable() {
						
						@Override
						public void run() {
							// Runs on a background thread and posts each update to the UI thread
							// with btn.post. 60 steps about 988 ms apart give roughly a one-minute
							// countdown. Step 0 restores the background, enables the button and
							// resets its text.
							for(int i = 59;i >= 0;i--){
								final int temp = i;
								btn.post(new Runnable() {
									@Override
									public void run() {
											if(temp == 0){
												btn.setBackgroundResource(R.drawable.bindbtn);
												btn.setEnabled(true);
												btn.setText("获取验证码");
											}else{
												btn.setText("重新发送(" + temp + ")");
											}
									}
								});
								try {
									Thread.sleep(988);
								} catch (Exception e) {
								}
							}
						}
					});
					t.start();
				}	
		    }
		    
		    public static String string2Kilometre(String s){
		    	// Truncates rather than rounds to one decimal: in "12.345" the dot is at 2 and the
		    	// length 6 is over 4, so it becomes "12.3" and returns "12.3km". Values of 1000 or
		    	// more, such as "1500.2", return " >999km". An unparsable string leaves du at 0
		    	// and is returned with "km" appended.
		    	int d = s.indexOf(".");
		    	// 保留一位小数
		    	if(d != -1 && s.length() > d + 2){
		    		s = s.substring(0,d + 2);
		    	}
		    	double du = 0.0;
		    	try {
		    		du = Double.valueOf(s);
				} catch (Exception e) {
				}
		    	
		    	if(du >= 1000){
		    		return " >999km";
		    	}else{
		    		return s + "km";
		    	}
		    }
		    
		    public static String getCityInSearchList(String s){
		    	// Returns the text after the last ':', or the whole string when there is none.
		    	// Null or empty input gives "".
		    	String t = "";
		    	if(s != null && s.length() > 0){
		    		String[] temp = s.split(":");
		    		t = temp[temp.length - 1];
		    	}
		    	return t;
		    }
		    
		    public static String getJson(String s){
		    	// Strips a JSONP wrapper. Every ')' is removed first, wherever it appears in the
		    	// text, then every "callback(". So "callback({...})" becomes "{...}".
		    	if(s.contains(")")){
		    		s = s.replace(")", "");
		    	}
		    	if(s.contains("callback(")){
		    		s = s.replace("callback(", "");
		    	}
		    	return s;
		    }
		    
		    /**
		     * 返回的信息  true 密码可用  false 密码不可用
		     * @param pass
		     * @return
		     */
		    public static boolean isRegistPassOk(String pass){
		    	// Rejects passwords made only of digits or only of ASCII letters, so "abc123"
		    	// passes. An empty string is rejected, because the digit pattern uses '*' and
		    	// matches it.
		    	boolean flag = true;
		    	if(isNum(pass)){
		    		flag = false;
		    	}
		    	if(isA2Z(pass)){
		    		flag = false;
		    	}
		    	return flag;
		    }
		    
		    public static boolean isNum(String s){
		    
		    	// The '*' means the empty string also counts as numeric, while isA2Z needs at
		    	// least one letter.
		    	String str = "^[0-9]*$";
		    	Pattern p = Pattern.compile(str);
		    	Matcher m = p.matcher(s);
		    	if(m.matches()){
		    	return true;
		    	}
		    	return false;
		    }
		    public static boolean isA2Z(String s){

		    	String str = "^[A-Za-z]+$";
		    	Pattern p = Pattern.compile(str);
		    	Matcher m = p.matcher(s);
		    	if(m.matches()){

		    	return true;
		    	}
		    	return false;
		    }
		    
		    public static String getTown(String s){
		    	String r = s;
		    	// Keeps the first three characters; shorter strings are returned whole.
		    	if(r.length() >= 3){
		    		r = r.substring(0, 3);
		    	}
		    	return r;
		    }
		    
		    //发起QQ临时会话
		    public static Tencent mTencent; 
		    private static String mAppid = "YOUR_QQ_APP_ID";
			/**
			 * The Tencent instance is created once and reused. An empty exchangerId does nothing,
			 * and a non-zero return from startWPAConversation shows a toast asking for another way
			 * to make contact.
			 */
			public static void RequestQQChat(String exchangerId){
				if(mTencent == null){
					mTencent = Tencent.createInstance(mAppid, ActivityBase.currentActivity);
				}
				// 发临时会话
				if(!CommonUtil.isNull(exchangerId)){
					if (null != mTencent) {
						String uin = exchangerId;
						int ret = new WPA(ActivityBase.currentActivity, mTencent.getQQToken()).startWPAConversation(
								ActivityBase.currentActivity, uin, "");
						if (ret != 0) {
							Toast.makeText(ActivityBase.currentActivity, "QQ调用失败，请使用其他方式联系", Toast.LENGTH_LONG)
									.show();
						}
					}
				}
			}
			
			/**
			 * 公用弹出电话窗口
			 */
			public static void showDialogTel(final Activity p,final String[] tel)
			{
				// Lists the given numbers; tapping one places the call at once through Tel.
				AlertDialog b = new AlertDialog.Builder(p)
				.setTitle("电话").setCancelable(true).setNegativeButton("取消", null)
				.setItems(tel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Common.Tel(p,tel[which], "此公司没有预留电话号码");
						return;
					}
				}).create();
				b.show();
			}
			
			/**
			 * Holds the number last picked in showDialogTel2.
			 */
			public static String showphone;
			
			/**
			 * 公用弹出电话窗口
			 */
			public static void showDialogTel2(final Activity p,final String[] tel,final String mbcid)
			{
				AlertDialog b = new AlertDialog.Builder(p)
				.setTitle("电话").setCancelable(true).setNegativeButton("取消", null)
				.setItems(tel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The choice is stored before Tel2 runs, even though Tel2 only opens the
						// dialer.
						showphone = tel[which];
						Common.Tel2(p,tel[which], "此公司没有预留电话号码",mbcid);
						return;
					}
				}).create();
				b.show();
			}
		    
			/**
			 * Falls back to the device id when the line number is null, empty or all zeros. Any
			 * exception, such as a missing permission, leaves phoneNumber empty.
			 */
			private static void getMyPhoneNumb(Context context){  
				try {
					TelephonyManager mTelephonyMgr;  
					mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);   
					String imei =  mTelephonyMgr.getDeviceId(); 
					phoneNumber =  mTelephonyMgr.getLine1Number();
					if(phoneNumber == null || phoneNumber.equals("")){
						phoneNumber = imei;
					}else{
						// 部分手机通过getLine1Number获取的phoneNumber是全0，也要用imei做一次替代。
						if (phoneNumber.matches("[0]+")){
							phoneNumber = imei;
						}
					}
				} catch (Exception e) {
					phoneNumber = "";
					e.printStackTrace();
				}
			} 
			
			/**
			 * 根据发货天数返回发货时间描述，如24小时发货
			 */
			public static String productGetDate(String s){
				// Days 1, 2 and 3 map to the 24, 48 and 72 hour texts, and 4 to 60 map to "i天内发货".
				// Anything else, including unparsable input, which leaves i at 0, gives "".
				String str = "";
				int i = 0;
				try {
					i = Integer.parseInt(s);
				} catch (Exception e) {
				
				}
				if(i == 1){
					str = "24小时发货";
				}else if(i == 2){
					str = "48小时发货";
				}else if(i == 3){
					str = "72小时发货";
				}else if(i > 3 && i <= 60){
					str = i + "天内发货";
				}
				return str;
			}
			
			public static void getSyncCollect(final RelativeLayout layout,final AnimationDrawable ani){
				// Reads the locally stored favourites waiting to sync for the logged-in user. When
				// there are none, SYNC_STATE is set to 1 and no request is sent.
				String s = HttpCacheDBManager.getInstance().getSynchroData(UtilTools.getLogname(ActivityBase.currentActivity));
				if(!TextUtils.isEmpty(s)){
					String request = Constant.getSyncCollect();
					List<NameValuePair> pa = new ArrayList<NameValuePair>();
					pa.add(new BasicNameValuePair("favoriteString", s));
					RepeatEntity entity_collect= new RepeatEntity();
					RequestManager.getInstance().httpPostNoCacheWithDialog(
							request,
							entity_collect,
							pa,
							10026L,
							new OnSuccessListener() {

								@Override
								public void onSuccess(Object json, long type,
										String msg) {
									// The animation is stopped only when both the layout and the
									// animation were passed in.
									if(layout != null && ani != null){
										ani.stop();
									}
									// A null reply, the "失败" marker or the "获取失败" message counts
									// as failure: it only shows a toast and leaves SYNC_STATE
									// unchanged.
									if(json != null && !json.equals("失败") && !msg.equals("获取失败")){
										RepeatEntity entity = (RepeatEntity)json;
										if(entity != null){
											switch (entity.getCode()) {
											// Codes 200 and 300 both mark the sync as done, clear
											// all locally cached data and hide the layout. Code
											// 500 keeps the layout visible with SYNC_STATE 0, and
											// any other code just sets 0.
											case 200:
												MyApplication.SYNC_STATE = 1;
												//同步成功
												HttpCacheDBManager.getInstance().deleteAllData();
												if(layout != null){
													layout.setVisibility(View.GONE);
												}
												break;
											case 300:
												MyApplication.SYNC_STATE = 1;
												HttpCacheDBManager.getInstance().deleteAllData();
												if(layout != null){
													layout.setVisibility(View.GONE);
												}
												break;
											case 500:
												//同步中
												if(layout != null){
													layout.setVisibility(View.VISIBLE);
												}
												MyApplication.SYNC_STATE = 0;
												break;
											default:
												MyApplication.SYNC_STATE = 0;
												break;
											}
										}
									}else{
										toast("获取失败");
									}
								} 
				    	  
				  },false);}else{
					  MyApplication.SYNC_STATE = 1;
				  }

			}

}
