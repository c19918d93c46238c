/*
 * Runs the phone-number registration screen. The SMS button asks the server for a code. The
 * confirm button checks the inputs locally, then asks the server to verify phone and code before a
 * second request registers the account. Every network reply comes back through the single success
 * listener, which routes on the request id: 10014 for code sent, 10013 for the account check and
 * 10015 for registration. After a successful registration sendResult either logs the new user in
 * and opens the personal-data screen, or hands phone and password back to the calling activity.
 * The two terms links in the readme text open an in-app web page.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.asynctask.AsyncTaskLogIn.OnLogSuccessListener;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.baidu.util.Utils;
import com.zaldara.entity.MuserEntity;
import com.zaldara.entity.RegistSendSmsEntity;
import com.zaldara.entity.TestingEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.SmsBtnUtil;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ClearEditText;

import java.util.UUID;

public class ActivityRegist extends ActivityBase implements OnClickListener {
	private ImageView iv_password;
	private ImageView iv_password_enter;
	private ClearEditText et_phone, et_sms, et_pass, et_pass_enter;
	private Button btn_sms, btn_ok;
	private TextView tv_readme;
	private String phone, sms, pass, passEnter;
	/**
	 * Both start false, meaning the matching field is masked; each tap on its eye icon flips the
	 * flag.
	 */
	private boolean isVisiblePass, isVisiblePassEnter;
	/**
	 * Empty entities handed to RequestManager with each request; the reply arrives in success as
	 * obj and is cast back into these fields.
	 */
	private RegistSendSmsEntity registEntity, smsEntity;
	private TestingEntity testEntity;
	private OnLogSuccessListener onLogSuccessListener;
	private OnSuccessListener onLoginSuccessListener;
	private MuserEntity muserEntity;
	private AsyncTaskMessage asyncTaskMessage;
	/**
	 * Used both as link targets in the readme HTML and in MyURLSpan.onClick, which matches a
	 * tapped link by exact string equality against them, so both places must keep the same value.
	 */
	private String Url1 = "http://style.example/weixin/build/personal/protocol1.html";
	private String Url2 = "http://style.example/weixin/build/personal/protocol2.html";

	@Override
	public void initView() {
		setContentView(R.layout.regist);
		setTitle("注册");
		et_pass = (ClearEditText) findViewById(R.id.et_pass);
		et_phone = (ClearEditText) findViewById(R.id.et_phone);
		et_sms = (ClearEditText) findViewById(R.id.et_sms);
		iv_password = (ImageView) findViewById(R.id.iv_password);
		btn_sms = (Button) findViewById(R.id.btn_sms);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		tv_readme = (TextView) findViewById(R.id.tv_readme);
		// setFlags replaces the paint's other flags and underlines the whole readme text, not just
		// the links.
		tv_readme.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 设置下划线效果
		String myHtml = "我已看过并同意"
				+ "<"
				+ " "
				+ "<a href="
				+ Url1
				+ ">示例网服务条款</a>"
				+ ">和"
				+ "<"
				+ " "
				+ "<a href="
				+ Url2
				+ ">示例网在线交易服务条款</a>" + ">";
		tv_readme.setText(Html.fromHtml(myHtml));
		// Without LinkMovementMethod the TextView does not pass taps on to its ClickableSpans, so
		// the links would not react.
		tv_readme.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tv_readme.getText();
		// The URLSpans built by Html.fromHtml are collected, the text is copied with all spans
		// cleared, and a MyURLSpan is set over each link's exact start and end, so a tap goes to
		// MyURLSpan.onClick instead of the default URL handling.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv_readme.getText();
			URLSpan[] urlspans = sp.getSpans(0, end, URLSpan.class);

			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// clearSpans also drops any other styling from the HTML; only the link ranges get a
			// span back.
			style.clearSpans();

			for (URLSpan url : urlspans) {
				MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url),
						sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			tv_readme.setText(style);
		}
		// A tap on the text outside a link reaches onClick, which has no case for tv_readme and
		// does nothing.
		tv_readme.setOnClickListener(this);
		iv_password.setOnClickListener(this);
		btn_sms.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		iv_password_enter = (ImageView) findViewById(R.id.iv_password_enter);
		et_pass_enter = (ClearEditText) findViewById(R.id.et_pass_enter);
		iv_password_enter.setOnClickListener(this);
		// When the password field gains focus the phone number is checked first, warning early if
		// it fails UtilTools.checkPhone; the value is also cached in phone.
		et_pass.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					phone = et_phone.getText().toString().trim();
					if (!UtilTools.checkPhone(phone)) {
						Common.toast("手机号码错误");
					}
				}
			}
		});
		// Runs on both gaining and losing focus of the confirm field, since hasFocus is not
		// checked; it validates the first password with the same two rules as TestingAccount and
		// caches it in pass.
		et_pass_enter.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				pass = et_pass.getText().toString().trim();
				if (!Common.isRegistPassOk(pass)) {
					Common.toast("密码不符合规则，请输入6-20位字母、数字或标点符号的组合，区分大小写，不能与手机号相同。");
				} else if (pass.length() > 20 || et_pass.length() < 6
						|| Common.isExistSpecial(pass)) {
					Common.toast("密码不符合规则，请输入6-20位字母、数字或标点符号的组合，区分大小写，不能与手机号相同。");
				}
			}
		});
		// Moving to the SMS field compares the confirmation with pass as last cached by the
		// previous listener, e.g. pass "abc123" and confirmation "abc124" gives the mismatch
		// toast.
		et_sms.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				passEnter = et_pass_enter.getText().toString().trim();
				if (!passEnter.equals(pass)) {
					Common.toast("2次输入密码不一致，请重新输入密码");
				}
			}
		});
	}

	@Override
	public void initData() {
	}

	/**
	 * Shared callback for all three requests; did is the id given when each request was sent.
	 */
	public OnSuccessListener success = new OnSuccessListener() {
		@Override
		public void onSuccess(Object obj, long did, String ids) {
			// A String obj, or a reply arriving while isCurrentActivity is false, is ignored, so
			// nothing is shown or started.
			if (obj instanceof String || !isCurrentActivity) {

			} else {
				if (did == 10013) {
					testEntity = (TestingEntity) obj;
					if (testEntity != null) {
						// 1.验证成功，开始注册。
						if ("1".equals(testEntity.code)) {
							registEntity = new RegistSendSmsEntity();
							String url = Constant.getRegisting(
									"",
									"",
									et_pass.getText().toString().trim(),
									et_phone.getText().toString().trim(),
									et_sms.getText().toString().trim(), "");
							RequestManager.getInstance()
									.httpGetNoCacheWithDialog(url,
											registEntity, 10015, success, true);// 注册
							// -1.用户名为空 -2.验证码错误 -3.用户存在
						} else if ("-1".equals(testEntity.code)) {
							// Each rejected check is recorded as statistic A34 with result "0"
							// before its message.
							StatisticsUtils.getInstance().getPageClick(
									UserAction.CurrentActivity, "A34", "0",
									null, null);
							Common.toast("用户名不能为空");
						} else if ("-2".equals(testEntity.code)) {
							StatisticsUtils.getInstance().getPageClick(
									UserAction.CurrentActivity, "A34", "0",
									null, null);
							Common.toast("验证码错误");
						} else if ("-3".equals(testEntity.code)) {
							StatisticsUtils.getInstance().getPageClick(
									UserAction.CurrentActivity, "A34", "0",
									null, null);
							Common.toast("用户名已存在");
						} else if ("-4".equals(testEntity.code)) {
							StatisticsUtils.getInstance().getPageClick(
									UserAction.CurrentActivity, "A34", "0",
									null, null);
							Common.toast("验证码错误");
						}
					}
				} else if (did == 10014) {
					smsEntity = (RegistSendSmsEntity) obj;
					// The server message is always shown; on "fail" SmsBtnUtil.ResetSmsButton
					// undoes the button state set by SmsBtnUtil.setSmsButton in SendSms so the
					// user can ask again.
					if (smsEntity != null) {
						Common.toast(smsEntity.message);
						if ("fail".equals(smsEntity.code)) {
							SmsBtnUtil.ResetSmsButton();
						}
					}
				} else if (did == 10015) {
					registEntity = (RegistSendSmsEntity) obj;
					if (registEntity != null) {
						// Only "success" moves on to sendResult; "fail" shows the server's
						// message, and any other code does nothing.
						if ("success".equals(registEntity.code)) {
							Common.toast("注册成功");
							StatisticsUtils.getInstance().getPageClick("T",
									"A15", "1", null, null);
							sendResult();
						} else if ("fail".equals(registEntity.code)) {
							// statis
							StatisticsUtils.getInstance().getPageClick("T",
									"A15", "0", null, null);
							Common.toast(registEntity.message);
						}
					}
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_password:
			// First tap: isVisiblePass is false, so the text is shown and the icon becomes
			// pass_on; the next tap masks it again with pass_off.
			if (isVisiblePass) {
				et_pass.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				iv_password.setImageResource(R.drawable.pass_off);
			} else {
				et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				iv_password.setImageResource(R.drawable.pass_on);
			}
			String pwd = et_pass.getText().toString();
			// Puts the cursor after the last character, e.g. at index 8 for an 8-character
			// password.
			et_pass.setSelection(pwd.length());
			isVisiblePass = isVisiblePass ? false : true;
			break;
		case R.id.iv_password_enter:
			if (isVisiblePassEnter) {
				et_pass_enter.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				iv_password_enter.setImageResource(R.drawable.pass_off);
			} else {
				et_pass_enter.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				iv_password_enter.setImageResource(R.drawable.pass_on);
			}
			String pwdagain = et_pass_enter.getText().toString();
			et_pass_enter.setSelection(pwdagain.length());
			isVisiblePassEnter = isVisiblePassEnter ? false : true;
			break;
		case R.id.btn_sms:// 获取短信验证码
			SendSms();
			break;
		case R.id.btn_ok:
			TestingAccount();
			break;
		}
	}

	// 请求获取短信验证码
	private void SendSms() {
		// Only the length is checked here: any 11-character input, e.g. "13800138000", sends the
		// request with id 10014 and hands btn_sms to SmsBtnUtil.
		phone = et_phone.getText().toString().trim();
		if (phone.length() != 11) {
			Common.toast("手机号码错误");
		} else {
			smsEntity = new RegistSendSmsEntity();
			String url = Constant.getSendSms(phone);
			RequestManager.getInstance().httpGetNoCacheWithDialog(url,
					smsEntity, 10014, success, true);
			SmsBtnUtil.setSmsButton(btn_sms);
		}
	}

	// 请求验证账号
	private void TestingAccount() {
		// Checks run in a fixed order and only the first failing one is reported: phone length 11,
		// matching confirmation, Common.isRegistPassOk, length 6 to 20 without special characters,
		// then a 6-character code without special characters. For example "abc12" stops at the
		// length check even if isRegistPassOk accepts it, and code "12345" stops at the last
		// check.
		phone = et_phone.getText().toString().trim();
		sms = et_sms.getText().toString().trim();
		pass = et_pass.getText().toString().trim();
		passEnter = et_pass_enter.getText().toString().trim();
		if (phone.length() != 11) {
			Common.toast("手机号码错误");
		} else if (!passEnter.equals(pass)) {
			Common.toast("2次输入密码不一致，请重新输入密码");
		} else if (!Common.isRegistPassOk(pass)) {
			Common.toast("密码不符合规则，请输入6-20位字母、数字或标点符号的组合，区分大小写，不能与手机号相同。");
		} else if (pass.length() > 20 || et_pass.length() < 6
				|| Common.isExistSpecial(pass)) {
			Common.toast("密码不符合规则，请输入6-20位字母、数字或标点符号的组合，区分大小写，不能与手机号相同。");
		} else if (sms.length() != 6 || Common.isExistSpecial(sms)) {
			Common.toast("验证码错误");
		} else {
			// Only after all checks pass is the account check sent with id 10013; the registration
			// itself waits for its reply in success.
			testEntity = new TestingEntity();
			String url = Constant.getTesting("", phone, sms);
			RequestManager.getInstance().httpGetNoCacheWithDialog(url,
					testEntity, 10013, success, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts: RESULT_OK from any activity started here triggers sendResult.
		switch (resultCode) {
		case Activity.RESULT_OK:
			sendResult();
			break;
		}
	}

	private void sendResult() {
		// With isskip set, the new account is logged in here; otherwise phone and password go back
		// to the caller and this screen closes.
		if (MyApplication.isskip) {
			// Receives the user lookup sent from onLogSuccessListener with type 7894; a null or
			// String obj, or a missing user id, counts as a failed auto login.
			onLoginSuccessListener = new OnSuccessListener() {

				@Override
				public void onSuccess(Object obj, long type, String ids) {
					if (type == 7894L) {
						if (obj != null) {
							if (obj instanceof String) {
								UtilTools.ShowToast(ActivityRegist.this,
										"登录失败");
								StatisticsUtils.getInstance().getPageClick(
										UserAction.CurrentActivity, "A13", "0",
										null, null);

							} else {
								muserEntity = (MuserEntity) obj;
								if (muserEntity == null
										|| muserEntity.getUserid() == null) {
									UtilTools.ShowToast(ActivityRegist.this,
											"自动登录失败");
									StatisticsUtils.getInstance().getPageClick(
											UserAction.CurrentActivity, "A13",
											"0", null, null);
								} else {

									// Saves the returned user id with the typed password as the
									// login preference, then syncs cookies and records the login
									// statistics.
									SharedPreferencesManager
											.setPreferenceLogin(
													ActivityRegist.this,
													muserEntity.getUserid(),
													et_pass.getText()
															.toString());
									getIntent();
									UtilTools.ShowToast(ActivityRegist.this,
											"自动登录成功");
									UtilTools.getMyApplication(ActivityRegist.this);
									UtilTools.synCookies(ActivityRegist.this,
											"http://www.wx.example",
											MyApplication.cokies);

									StatisticsUtils.getInstance().getPageClick(
											UserAction.CurrentActivity, "A13",
											"1", null, null);
									StatisticsUtils.getInstance().getPageLogin(
											muserEntity.getUserid(),
											SharedPreferencesManager
													.getPreferenceCustom(ActivityBase.currentActivity),
											MyApplication.CityName);
									Constant.needVerify = false;
									// When isbuyregist is set the flag is cleared and the screen
									// just closes; otherwise the personal-data screen is opened
									// first with phone, password and user id.
									if (MyApplication.isbuyregist != true) {
										Intent intent = new Intent(
												ActivityRegist.this,
												PersonDataActivity.class);
										intent.putExtra("phoneNum", et_phone
												.getText().toString().trim());
										intent.putExtra("pass", et_pass
												.getText().toString().trim());
										intent.putExtra("userId",
												muserEntity.getUserid());
										startActivity(intent);
									} else {
										MyApplication.isbuyregist = false;
									}
									finish();
								}
							}
						} else {
							UtilTools.ShowToast(ActivityRegist.this, "自动登录失败");
							StatisticsUtils.getInstance().getPageClick(
									UserAction.CurrentActivity, "A13", "0",
									null, null);
						}
					}

				}
			};
			// Called when login succeeds. An all-digit 11-character phone triggers the user
			// lookup, whose reply goes to onLoginSuccessListener. Any other input is stored
			// directly as the login name, and this branch finishes the screen itself.
			onLogSuccessListener = new OnLogSuccessListener() {

				@Override
				public void onSuccess() {
					Common.cancelLoad();
					if (UtilTools.isNumeric(et_phone.getText().toString())
							&& et_phone.getText().toString().length() == 11) {

						asyncTaskMessage.getAdressList(
								null,
								Constant.getMuserId(et_phone.getText()
										.toString()), muserEntity, "get", null,
								7894L, false,
								false, et_phone.getText().toString());
					} else {
						SharedPreferencesManager.setPreferenceLogin(
								ActivityRegist.this, et_phone.getText()
										.toString(), et_pass.getText()
										.toString());
						StatisticsUtils.getInstance().getPageLogin(
								et_phone.getText().toString(),
								SharedPreferencesManager
										.getPreferenceCustom(ActivityBase.currentActivity),
								MyApplication.CityName);
						UtilTools.ShowToast(ActivityRegist.this, "自动登录成功");
						initWithApiKey();
						if (UtilTools.getLogname(ActivityRegist.this) != null
								&& !UtilTools.getLogname(ActivityRegist.this)
										.equals("")) {
							UtilTools.getMyApplication(ActivityRegist.this);
							UtilTools.synCookies(ActivityRegist.this,
									"http://www.wx.example",
									MyApplication.cokies);
							Common.getSyncCollect(null, null);
						}

						if (MyApplication.isbuyregist != true) {
							Intent intent = new Intent(ActivityRegist.this,
									PersonDataActivity.class);
							intent.putExtra("phoneNum", et_phone.getText()
									.toString().trim());
							intent.putExtra("pass", et_pass.getText()
									.toString().trim());
							// muserEntity here is the object created just before login, not a
							// server reply.
							intent.putExtra("userId", muserEntity.getUserid());
							startActivity(intent);
						} else {
							MyApplication.isbuyregist = false;
						}
						finish();
					}
					// Recorded as a successful login in both branches.
					StatisticsUtils.getInstance().getPageClick(
							UserAction.CurrentActivity, "A13", "1", null, null);
				}
			};
			// The lookup task and its listener must exist before login starts, because
			// onLogSuccessListener uses asyncTaskMessage as soon as login succeeds.
			asyncTaskMessage = new AsyncTaskMessage();
			asyncTaskMessage.setOnSuccessListener(onLoginSuccessListener);
			muserEntity = new MuserEntity();
			RequestManager.getInstance().login(
					et_phone.getText().toString(),
					et_pass.getText().toString(),
					UtilTools.getLogname(ActivityRegist.this), onLogSuccessListener, true,
					"", UUID.randomUUID().toString());

			// isskip is cleared right after the login call, so a later sendResult takes the
			// return-to-caller branch.
			MyApplication.isskip = false;
		} else {
			Intent intent = new Intent();
			intent.putExtra("phoneNum", et_phone.getText().toString().trim());
			intent.putExtra("pass", et_pass.getText().toString().trim());
			// The caller receives the trimmed phone and password under phoneNum and pass.
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 百度推送
	 */
	private void initWithApiKey() {
		// Starts the push service with the api_key meta-data value; it is called only from the
		// non-numeric login branch.
		PushManager.startWork(getApplicationContext(),
				PushConstants.LOGIN_TYPE_API_KEY,
				Utils.getMetaValue(this, "api_key"));
	}

	/**
	 * Stands in for each URLSpan in the readme; a URL matching neither Url1 nor Url2 does nothing
	 * on tap.
	 */
	class MyURLSpan extends ClickableSpan {

		MyURLSpan(String url) {
			mUrl = url;
		}

		private String mUrl;

		@Override
		public void onClick(View widget) {
			if (mUrl.equals(Url1)) {
				GoToWebView(mUrl, "示例网服务条款");
			} else if (mUrl.equals(Url2)) {
				GoToWebView(mUrl, "交易服务条款");
			}
		}
	}

	/*
	 * UA tag
	 */
	@Override
	public void onResume() {
		// The statistics tag comes from the launching intent and is reported with page code "T"
		// before the base class resumes.
		String tag = UserAction.getAction(this.getIntent());
		if (tag != null) {
			StatisticsUtils.getInstance().getPageGoTo(tag, "T");
		}
		super.onResume();
	}

	/**
	 * Opens ProInfoWebactivity with the URL under turl and the page title under titlename.
	 */
	private void GoToWebView(String url, String title) {
		Intent intent = new Intent(ActivityRegist.this, ProInfoWebactivity.class);
		intent.putExtra("turl", url);
		intent.putExtra("titlename", title);
		startActivity(intent);
	}
}
