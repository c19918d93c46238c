/*
 * Second registration step: it takes the phone number and SMS code passed in by the previous
 * screen and lets the user type a password twice, with a show/hide toggle on each field. On
 * confirm it validates everything before sending a registration check request. initView must run
 * before initData, since it sets the layout whose views initData looks up and attaches this
 * class's click handler to. setTitle is overridden so that it also binds the back button to
 * finish(). The request result goes to the success listener.
 */
package com.zaldara.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.TestingEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.view.ClearEditText;

public class ActivityPwdConfirm extends ActivityBase implements
		View.OnClickListener {
	private TextView backbtn;
	private TextView titlename;
	private boolean isVisiblePass;// whether password 1 is shown in plain text
	private boolean isVisiblePassEnter;// whether password 2 is shown in plain text
	private ImageView iv_password;// visibility toggle for password 1
	private ImageView iv_password_enter;// visibility toggle for password 2
	private ClearEditText et_pass;
	private ClearEditText et_pass_enter;
	private Button btn_ok;
	private String phone;
	private String pass;
	private String passEnter;
	private String sms;
	private TestingEntity testEntity;
	OnSuccessListener success = new OnSuccessListener() {

		@Override
		public void onSuccess(Object result, long whereID, String tips) {
		}

	};

	@Override
	public void initView() {
		setContentView(R.layout.activity_pwdconfirm_layout);
		setTitle("注册");
		// phone and sms come only from the launching intent, and TestingAccount calls length() on
		// both, so the caller must supply them.
		phone = getIntent().getStringExtra("phone");
		sms = getIntent().getStringExtra("sms");
	}

	@Override
	public void initData() {
		et_pass = (ClearEditText) findViewById(R.id.et_pass);
		iv_password = (ImageView) findViewById(R.id.iv_password);
		iv_password_enter = (ImageView) findViewById(R.id.iv_password_enter);
		et_pass_enter = (ClearEditText) findViewById(R.id.et_pass_enter);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		iv_password_enter.setOnClickListener(this);
		iv_password.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void setTitle(String title) {
		// Views are looked up on every call, so this finds them only after the layout is set. If
		// the layout lacks them, the null checks skip them.
		backbtn = (TextView) findViewById(R.id.backbtn);
		titlename = (TextView) findViewById(R.id.titlename);
		if (titlename != null)
			titlename.setText(title == null ? "" : title);
		if (backbtn != null) {
			backbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();

				}

			});

		}
	}

	// validates the input and sends the registration check request
	private void TestingAccount() {
		// Checks run in order and stop at the first failure, so each tap shows at most one toast.
		pass = et_pass.getText().toString().trim();
		passEnter = et_pass_enter.getText().toString().trim();
		if (phone.length() != 11) {// phone numbers have 11 digits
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
			// Only when every check passes is the request sent, with a new TestingEntity for the
			// response.
			testEntity = new TestingEntity();
			RequestManager.getInstance().httpGetNoCacheWithDialog(
					Constant.getTesting("", phone, sms), testEntity, 10013,
					success, true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_password:// toggle visibility of password 1
			if (isVisiblePass) {// currently visible: hide it
				et_pass.setInputType(129);
				iv_password.setImageResource(R.drawable.pass_off);
			} else {// currently hidden: show it
				et_pass.setInputType(144);
				iv_password.setImageResource(R.drawable.pass_on);
			}
			String passString = et_pass.getText().toString();
			et_pass.setSelection(passString.length()); // keep cursor at the end
			// The flag flips after the input type changes, so it records the state just applied.
			// Both fields start hidden because the flags default to false.
			isVisiblePass = isVisiblePass ? false : true;
			break;
		case R.id.iv_password_enter:// toggle visibility of password 2
			if (isVisiblePassEnter) {// currently visible: hide it
				et_pass_enter.setInputType(129);
				iv_password_enter.setImageResource(R.drawable.pass_off);
			} else {// currently hidden: show it
				et_pass_enter.setInputType(144);
				iv_password_enter.setImageResource(R.drawable.pass_on);
			}
			String passwordString = et_pass_enter.getText().toString();
			et_pass_enter.setSelection(passwordString.length()); // keep cursor at the end
			isVisiblePassEnter = isVisiblePassEnter ? false : true;
			break;
		case R.id.btn_ok:
			TestingAccount();
			break;

		default:
			break;
		}
	}

}
