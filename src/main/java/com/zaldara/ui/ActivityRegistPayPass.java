/*
 * Collects a payment password during registration and sends the whole registration in one request.
 * On confirm, Registing reads the phone number, account password and SMS code from the launching
 * intent and checks the two entered payment passwords. It then sends everything with request id
 * 10015. The success listener handles only that id: on "success" it closes the screen with
 * RESULT_OK, and on "fail" it shows the server message.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaldara.R;
import com.zaldara.entity.RegistSendSmsEntity;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.StatisticsUtils;

/**
 * 注册设置支付密码
 */
public class ActivityRegistPayPass extends ActivityBase implements View.OnClickListener
{

	private Button btn_ok;
	private EditText et_pass;
	private EditText et_pass_enter;
	private ImageView iv_password;
	private ImageView iv_password_enter;
	/**
	 * Both flags start false, so the first tap on an eye icon shows the text and the next tap
	 * masks it again; isVisiblePass1 tracks the confirmation field on its own.
	 */
	private boolean isVisiblePass;
	private boolean isVisiblePass1;
	private String password;
	private String phoneNum;
	private RegistSendSmsEntity registEntity;
	private String sms;

	public void initView()
	{
		setContentView(R.layout.regist_pay_pass);
		setTitle("支付密码");
		et_pass = (EditText) findViewById(R.id.et_pass);
		et_pass_enter = (EditText) findViewById(R.id.et_pass_enter);
		iv_password = (ImageView) findViewById(R.id.iv_password);
		iv_password_enter = (ImageView) findViewById(R.id.iv_password_enter);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		iv_password.setOnClickListener(this);
		iv_password_enter.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
	}// initView()

    @Override
	public void initData()
	{

	}// initData()

    @Override
	public void onClick(View v)
	{
		// One listener serves all three views, so the view id picks the action, and any other id
		// does nothing.
		switch (v.getId())
		{
		case R.id.iv_password:
			isVisiblePass();
			break;
		case R.id.iv_password_enter:
			isVisiblePassEnter();
			break;
		case R.id.btn_ok:
			Registing();
			break;

		}
	}

	/**
	 * 密码显示设置
	 */
	private void isVisiblePass()
	{
		// The flag holds the state before this tap: true means the text is shown, so it is masked
		// and the off icon is set, then the flag flips at the end.
		if (isVisiblePass)
		{
			et_pass.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			iv_password.setImageResource(R.drawable.pass_off);
		} else
		{
			et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			iv_password.setImageResource(R.drawable.pass_on);
		}
		CharSequence text = et_pass.getText().toString();
		// Puts the cursor after the last character, e.g. position 5 for "abc12", so typing
		// continues at the end.
		et_pass.setSelection(text.length());
		isVisiblePass = !isVisiblePass;
	}

	private void isVisiblePassEnter()
	{
		if (isVisiblePass1)
		{
			et_pass_enter.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			iv_password_enter.setImageResource(R.drawable.pass_off);
		} else
		{
			et_pass_enter.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			iv_password_enter.setImageResource(R.drawable.pass_on);
		}
		CharSequence text = et_pass_enter.getText().toString();
		et_pass_enter.setSelection(text.length());
		isVisiblePass1 = !isVisiblePass1;
	}

	/**
	 * 注册
	 */
	private void Registing()
	{

		// The extras are read on every confirm tap, so these fields stay unset until the first
		// tap.
		Intent intent = getIntent();
		this.phoneNum = intent.getStringExtra("phoneNum");
		this.password = intent.getStringExtra("password");
		this.sms = intent.getStringExtra("sms");
		String yzm = et_pass.getText().toString().trim();
		String yzm1 = et_pass_enter.getText().toString().trim();
		// Checks run in a fixed order and only the first failure is shown. A clash with the
		// account password also clears both fields and refocuses the first one. The remaining
		// checks, in order, are mismatch, isRegistPassOk, then length and special characters.
		if (password.equals(yzm1))
		{
			Common.toast("支付密码与帐号密码重复，请重新填写支付密码");
			et_pass.setText("");
			et_pass_enter.setText("");
			et_pass.requestFocus();
		} else if (!yzm.equals(yzm1))
		{
			Common.toast("密码不一致，请重新输入");
		} else if (!Common.isRegistPassOk(yzm))
		{
			Common.toast("输入密码错误，输入密码要求为6-20个数字或英文字母组合");
		} else if ((yzm.length() > 20) || (et_pass.length() < 6)
				|| Common.isExistSpecial(yzm))
		{
			Common.toast("输入密码错误，输入密码要求为6-20个数字或英文字母组合");
		} else
		{
			// A fresh entity goes out with id 10015, which the listener checks before casting the
			// response back to RegistSendSmsEntity.
			registEntity = new RegistSendSmsEntity();
			RequestManager
					.getInstance()
					.httpGetNoCacheWithDialog(
							Constant
									.getRegisting("", "", password, phoneNum, sms, yzm),
							registEntity, 10015, success, true);
		}

	}

	public OnSuccessListener success = new OnSuccessListener()
	{
		public void onSuccess(Object entity, long id, String url)
		{
			// String responses, and any response that arrives once the screen is no longer
			// current, are dropped.
			if ((entity instanceof String) || !isCurrentActivity)
				return;
			if (10015 == id)
			{
				registEntity = (RegistSendSmsEntity) entity;
				if (null != registEntity)
				{
					if ("success".equals(registEntity.code))
					{
						Common.toast("注册成功");
						StatisticsUtils.getInstance().getPageClick("T", "A15",
								"1", null, null);// 注册结果统计接口，用于区分注册成功或失败
						setResult(Activity.RESULT_OK);
						finish();
					} else if ("fail".equals(registEntity.code))
					{
						StatisticsUtils.getInstance().getPageClick("T", "A15",
								"0", null, null);// 注册结果统计接口
						Common.toast(registEntity.message);
					}
				}

			}
		}
	};

}
