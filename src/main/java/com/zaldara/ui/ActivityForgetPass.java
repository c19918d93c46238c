/*
 * Starts password recovery: checks the phone number, then asks the server to send an SMS code. On
 * a "200" reply it opens ActivityResetPass for that number. Server codes -1 to -4 map to fixed
 * messages; anything else, including a null reply, gives a generic failure toast. When the reset
 * screen returns RESULT_OK, this screen passes the phone number, and any returned password, back
 * to its own caller and closes.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zaldara.R;
import com.zaldara.entity.ResetPass;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;
import com.zaldara.view.ClearEditText;

import java.util.HashMap;

/**
 * 忘记密码：输入手机号，发送验证码后进入重置密码页面
 */
public class ActivityForgetPass extends ActivityBase implements View.OnClickListener {
	private ClearEditText et_phone;
	private Button btn_ok;
	private String phoneNum;
	private ResetPass smsEntity;
	/**
	 * Static and shared by all instances; keys are the server's value strings.
	 */
	private static HashMap<String, String> errorMap = new HashMap<String, String>() {
		{
			put("-1", "超出修改限制，请联系客服（个人中心-）设置");
			put("-2", "今日超出修改限制，请次日修改");
			put("-3", "修改失败，请重新尝试");
			put("-4", "手机帐号不存在");
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.forget_pass);
		et_phone = (ClearEditText) findViewById(R.id.et_phone);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void initData() {
		setTitle("找回密码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			phoneNum = et_phone.getText().toString().trim();
			if (!UtilTools.checkPhone(phoneNum)) {
				Common.toast("请输入正确的手机号码");
				break;
			}
			// 先发送验证码，成功后再进入重置密码页面
			smsEntity = new ResetPass();
			RequestManager.getInstance().httpGetNoCacheWithDialog(
					Constant.getSendSmsForgetPass(phoneNum), smsEntity, 10014,
					success, true);
			break;
		default:
			break;
		}
	}

	private OnSuccessListener success = new OnSuccessListener() {

		@Override
		public void onSuccess(Object entity, long id, String msg) {
			// Replies for other requests, or replies arriving after this screen left the
			// foreground, are dropped, so no screen opens in the background.
			if (10014 != id || !isCurrentActivity)
				return;
			smsEntity = (ResetPass) entity;
			if (smsEntity != null && "200".equals(smsEntity.value)) {
				Intent intent = new Intent(ActivityForgetPass.this, ActivityResetPass.class);
				intent.putExtra("phoneNum", phoneNum);
				// Request code 10 ties the result back to onActivityResult.
				startActivityForResult(intent, 10);
			} else if (smsEntity != null && errorMap.containsKey(smsEntity.value)) {
				Common.toast(errorMap.get(smsEntity.value));
			} else {
				Common.toast("短信发送失败");
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 密码重置成功，把手机号（和密码，如有）带回登录页
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			intent.putExtra("phoneNum", phoneNum);
			// pass is copied only when the reset screen returned data; phoneNum comes from this
			// screen's own field.
			if (data != null) {
				intent.putExtra("pass", data.getStringExtra("pass"));
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
