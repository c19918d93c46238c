/*
 * Shows a login screen with account and password fields, a password visibility toggle, links to
 * registration and password recovery, and an image captcha that appears when a broadcast asks for
 * verification. A login tap sends the credentials through RequestManager, and the result arrives
 * at onLogSuccessListener. An account of 11 numeric characters is then looked up through
 * asyncTaskMessage, whose result comes back to onSuccessListener under id 7894L. Any other account
 * is stored and the screen closes at once. Both success paths save the login, return result code
 * 98 with a "userId" extra, record statistics and finish. getVerifyCode sets MYUUID, which the
 * next login request sends along with the typed captcha text.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskLogIn;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.asynctask.AsyncTaskVerifyCode;
import com.zaldara.baidu.util.Utils;
import com.zaldara.entity.MuserEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.LogDialog;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ClearEditText;

import java.util.Random;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;

public class LogWebActivity extends  ActivityBase implements View.OnClickListener
{
	private TextView backbtn;
	ImageView iv_password;
	private TextView titlename;
	/**
	 * Tracks whether the password is currently shown in plain text. It starts false to match the
	 * masked field and flips after every toggle tap.
	 */
	private boolean isvispass=false;
	private Button logbtn;
	/** 用户名和密码 */
	private ClearEditText countedit;
	private ClearEditText passedit;
	private WebView webView;
	private TextView rightbtn;
	private RelativeLayout layout_forget_pass;
	
	private AsyncTaskLogIn.OnLogSuccessListener onLogSuccessListener;//登录成功回调函数
	private AsyncTaskLogIn.OnLogFailListener onLogFailListener;//登录失败回调函数
	private OnSuccessListener onSuccessListener;//异步任务完成回调函数
	private LogDialog logdialog;//显示加载框
	private AsyncTaskMessage asyncTaskMessage;//获取通讯录联系人数据实体类
	private MuserEntity muserEntity;//用户信息实体类
	/**
	 * Read only by the login button. While it is true, a login tap sends no request.
	 */
	private boolean needVerify;
	
	//验证码相关参数
	protected ImageView iv_yzm;
	private ClearEditText ctv_yzm;
	/**
	 * Regenerated on every captcha fetch and sent as the "range" parameter of that request.
	 */
	protected String RANDOM;
	/**
	 * Null until getVerifyCode first runs. It is sent both as the captcha "ctoken" and with the
	 * login request, so the typed code is tied to the image that token fetched.
	 */
	protected String MYUUID;
	private LinearLayout ll_yzm;
	private ImageView iv_yzm_refresh;
	private LinearLayout ll_yzm_refresh;
	@Override
	public void initView() {
		setContentView(R.layout.logweb);
		iv_password = (ImageView) findViewById(R.id.iv_password);
		backbtn=(TextView)findViewById(R.id.backbtn);
		titlename=(TextView)findViewById(R.id.titlename);
		rightbtn=(TextView)findViewById(R.id.rightbtn);
		logbtn= (Button)findViewById(R.id.logbtn);
		countedit=(ClearEditText)findViewById(R.id.countedit);
		passedit=(ClearEditText)findViewById(R.id.passedit);
		rightbtn.setVisibility(View.VISIBLE);
		backbtn.setOnClickListener(this);
		iv_password.setOnClickListener(this);
		rightbtn.setOnClickListener(this);
		logbtn.setOnClickListener(this);
		webView=new WebView(this);
		layout_forget_pass = (RelativeLayout) findViewById(R.id.layout_forget_pass);
		layout_forget_pass.setOnClickListener(this);
		onLogSuccessListener=new AsyncTaskLogIn.OnLogSuccessListener() {
			
			@Override
			public void onSuccess() {
				Common.cancelLoad();
				 // For example, "12345678901" takes the lookup branch, while "alice" or a 10-digit
				 // string stores the login directly.
				 if (UtilTools.isNumeric(countedit.getText().toString())&&countedit.getText().toString().length()==11 )
					{
						// The id 7894L passed here is the only id onSuccessListener acts on. The
						// screen stays open until that callback runs.
						asyncTaskMessage.getAdressList(null, Constant.getMuserId(countedit.getText().toString()), muserEntity,"get",null,7894L,false,false,countedit.getText().toString());
					}else {
					 SharedPreferencesManager.setPreferenceLogin(LogWebActivity.this,countedit.getText().toString(), passedit.getText().toString());
					 Intent intent=getIntent();
						intent.putExtra("userId", countedit.getText().toString());
						// The caller receives result code 98 with "userId"; in this branch the
						// value is the account exactly as typed.
						setResult(98, intent);
						StatisticsUtils.getInstance().getPageLogin(countedit.getText().toString(),SharedPreferencesManager.getPreferenceCustom(ActivityBase.currentActivity), MyApplication.CityName);
						UtilTools.ShowToast(LogWebActivity.this, "登录成功");
						initWithApiKey();
						// Cookie and collection sync run only when UtilTools.getLogname returns a
						// non-empty name.
						if (UtilTools.getLogname(LogWebActivity.this)!=null&&!UtilTools.getLogname(LogWebActivity.this).equals("")) {
							UtilTools.getMyApplication(LogWebActivity.this);
							UtilTools.synCookies(LogWebActivity.this, "http://www.wx.shop.example", MyApplication.cokies);
							Common.getSyncCollect(null, null);
							
						}
						finish();
				}
					// Runs after both branches, so the lookup branch records the "1" click before
					// its lookup result has arrived.
					StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A13", "1", null, null);
			}
		};
		onLogFailListener=new AsyncTaskLogIn.OnLogFailListener() {
			
			@Override
			public void onFail() {
				if (logdialog.isShowing())
					{
							logdialog.dismiss();
					}
				UtilTools.ShowToast(LogWebActivity.this, "登录失败");
				StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A13", "0", null, null);
			}
		};
		onSuccessListener = new OnSuccessListener() {
			
			@Override
			public void onSuccess(Object object, long id, String userAgent) {
				
				// Results carrying any other id are ignored entirely.
				if (id == 7894L) {
					if (object != null)
					{
						// A String result is treated as a failed login.
						if (object instanceof String) {
							UtilTools.ShowToast(LogWebActivity.this, "登录失败");
							StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A13", "0", null, null);
						}else {
							muserEntity = (MuserEntity)object;
							if (muserEntity != null && muserEntity.getUserid() != null)
							{
								// Stores the userid returned by the lookup, not the typed account,
								// together with the typed password.
								SharedPreferencesManager.setPreferenceLogin(LogWebActivity.this, muserEntity.getUserid(), passedit.getText().toString());
								Intent intent=getIntent();
								intent.putExtra("userId", muserEntity.getUserid());
								setResult(98, intent);
								UtilTools.ShowToast(LogWebActivity.this, "登录成功");
								UtilTools.getMyApplication(LogWebActivity.this);
								UtilTools.synCookies(LogWebActivity.this, "http://www.wx.shop.example", MyApplication.cokies);
								StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A13", "1", null, null);
								StatisticsUtils.getInstance().getPageLogin(muserEntity.getUserid(), SharedPreferencesManager.getPreferenceCustom(ActivityBase.currentActivity), MyApplication.CityName);
								// Clears the shared Constant.needVerify flag, which is separate
								// from this activity's own needVerify field.
								Constant.needVerify = false;
								finish();
							}else {
								UtilTools.ShowToast(LogWebActivity.this, "登录失败");
								StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A13", "0", null, null);
							}
						}
					}else {
						UtilTools.ShowToast(LogWebActivity.this, "登录失败");
						StatisticsUtils.getInstance().getPageClick(UserAction.CurrentActivity, "A13", "0", null, null);
					}
				}
			}
		};
			// Created once in initView and reused for every lookup, so every result reaches the
			// same onSuccessListener.
			asyncTaskMessage = new AsyncTaskMessage();
			asyncTaskMessage.setOnSuccessListener(onSuccessListener);
			muserEntity = new MuserEntity();
		//验证码相关初始化
		ctv_yzm = (ClearEditText) findViewById(R.id.ctv_yzm);
		ll_yzm_refresh = (LinearLayout) findViewById(R.id.ll_yzm_refresh);
		ll_yzm_refresh.setOnClickListener(this);
		iv_yzm_refresh = (ImageView) findViewById(R.id.iv_yzm_refresh);
	}

	@Override
	public void initData() {
		titlename.setText("登录");
		rightbtn.setText("注册");	
		Intent intent=getIntent();
		String logname  = intent.getStringExtra("");
		String passw0rd  = intent.getStringExtra("");
		// Fields are prefilled only from non-null, non-empty extras; otherwise they keep the
		// layout defaults.
		if (!CommonUtil.isNull(logname)) {
			countedit.setText(logname);
		}
		if (!CommonUtil.isNull(passw0rd)) {
			passedit.setText(passw0rd);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_password:{
			// The field is currently visible, so it goes back to masked text input and the
			// closed-eye icon.
			if (isvispass) {
				passedit.setInputType(InputType.TYPE_CLASS_TEXT |  InputType.TYPE_TEXT_VARIATION_PASSWORD);
				iv_password.setImageResource(R.drawable.pass_off);
			}else {
				iv_password.setImageResource(R.drawable.pass_on);
				passedit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			String text = passedit.getText().toString();
			// Places the cursor after the last character once the input type has changed.
			passedit.setSelection(text.length());
			isvispass=!isvispass;
			break;
		}
		case R.id.backbtn:{
			finish();
			break;
		}
		case R.id.rightbtn:{
			// This screen finishes right after starting registration, so the login form is not
			// kept on the back stack.
			MyApplication.isskip=true;
			Intent intent=new Intent(this,ActivityRegist.class);
			UserAction.startActivityForResult(currentActivity, intent, "L", 10);
			finish();
			break;
		}
		case R.id.ll_yzm_refresh:{//刷新验证码
			getVerifyCode();
			break;
		}
		case R.id.logbtn:{
				// Per the toast text, neither the account nor the password may be empty.
				if (CommonUtil.isNull(countedit.getText().toString(),passedit.getText().toString())) {
					Common.toast("登录名称与密码均不能为空，请您重新输入");
				}else {
					if(!needVerify) {
						// Sends the typed captcha text and MYUUID along with the credentials. The
						// outcome is reported to onLogSuccessListener.
						RequestManager.getInstance().login(countedit.getText().toString(), passedit.getText().toString(), UtilTools.getLogname(this), onLogSuccessListener, true, ctv_yzm.getText().toString(), MYUUID);
					}
			}
			
			break;
		}
		case R.id.layout_forget_pass:
			// Recovery uses request code 10, and its result is read in onActivityResult.
			Intent i = new Intent(LogWebActivity.this, ActivityForgetPass.class);
			startActivityForResult(i,10);
			break;
		}
	}
	
	
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only RESULT_OK with data refills the form, from the "phoneNum" and "pass" extras.
			// Any other result leaves the fields unchanged.
			if (resultCode == Activity.RESULT_OK && null != data) {
				String phoneNum = data.getStringExtra("phoneNum");
				String pass = data.getStringExtra("pass");
				countedit.setText(phoneNum);
				passedit.setText(pass);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	@Override
	public void onResume(){
		String pageAction= UserAction.getAction(getIntent());
		if (pageAction!=null) {
			StatisticsUtils.getInstance().getPageGoTo(pageAction, "L");
		}
		// Registered on every resume. Each matching broadcast fetches a new captcha and shows the
		// captcha row.
		IntentFilter filter = new IntentFilter("com.zaldara.broadcast.needVerify"); 
		registerReceiver(receiver, filter); 
		super.onResume();
	}
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.zaldara.broadcast.needVerify")) {
				getVerifyCode();

			}
		}
	};
	/**
	 * Prevents overlapping captcha fetches. It is set when a fetch starts and cleared by the
	 * success and failure callbacks.
	 */
	private boolean isGetting = false;
	private void initWithApiKey() {
        // 以apikey的方式登录，apikey存放于manifest文件中
        PushManager.startWork(getApplicationContext(), 0,
 Utils.getMetaValue(this, "api_key"));
    }
	/**
	 * Starts the refresh animation, creates a new token and range, shows the captcha row, and
	 * wires callbacks that put the image in place and stop the animation.
	 */
	public void getVerifyCode() {
		if (!isGetting) {
			Animation pulse = AnimationUtils.loadAnimation(this, R.anim.yzm_refresh);
			LinearInterpolator lin = new LinearInterpolator();
			pulse.setInterpolator(lin);
			if (pulse != null) {
				iv_yzm_refresh.startAnimation(pulse);
			}
			isGetting = true;
			MYUUID = UUID.randomUUID().toString();
			// Gives a decimal string in [0, 0.01), for example "0.0042…". String concatenation
			// produces the text.
			RANDOM = new Random().nextDouble() * 0.01 + "";
			ll_yzm = (LinearLayout) findViewById(R.id.ll_yzm);
			// The captcha row is made visible on the first fetch and nothing in this class hides
			// it again.
			ll_yzm.setVisibility(View.VISIBLE);
			iv_yzm = (ImageView) findViewById(R.id.iv_yzm);
			AsyncTaskVerifyCode asyncTaskVerifyCode = new AsyncTaskVerifyCode(this,
			        "https://captcha.shop.example/captcha/service/checkcode.html",
			        new BasicNameValuePair("ctoken", MYUUID), new BasicNameValuePair("range", RANDOM));
			asyncTaskVerifyCode.setOnGetVCodeListener(new AsyncTaskVerifyCode.OnGetVCodeSuccessListener() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					if (bitmap != null) {
						isGetting = false;
						iv_yzm.setImageBitmap(bitmap);
						iv_yzm_refresh.clearAnimation();
					}
				}
			});
			asyncTaskVerifyCode.setGetVCodeFailListener(new AsyncTaskVerifyCode.GetVCodeFailListener() {
				@Override
				public void onFail() {
					isGetting = false;
					iv_yzm_refresh.clearAnimation();
				}
			});
		}
	}
	
	
}
