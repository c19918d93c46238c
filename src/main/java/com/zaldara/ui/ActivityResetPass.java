/*
 * Lets a user set a new password for the phone number passed in by the launching intent, using an
 * SMS code they can request again here. Two requests share one success listener and are told apart
 * by id: 10014 for sending the code and 10016 for the reset. Each response carries a value string
 * where "200" means success, and other values are looked up in errorMap or ErrorCode respectively.
 * A successful reset finishes the screen with RESULT_OK and puts the new password in the "pass"
 * extra.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.entity.ResetPass;
import com.zaldara.httpmanage.RequestManager;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.view.ClearEditText;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class ActivityResetPass extends ActivityBase implements View.OnClickListener {
    private Button btn_ok;
    private Button btn_sms;
    private ClearEditText et_pass;
    private ClearEditText et_pass_enter;
    private ClearEditText et_sms;
    private ImageView iv_password;
    private ImageView iv_password_enter;
    private String phoneNum;
    private ResetPass resetPass;
    private ResetPass smsEntity;
    private TextView tv_sms;
    private boolean isVisiblePass;
    private boolean isVisiblePass1;
    /**
     * Messages for the value of an SMS-send response (id 10014). The same keys mean different
     * things in ErrorCode, so the map chosen must follow the request id.
     */
    private static HashMap<String, String> errorMap = new HashMap<String, String>() {
        {
            this.put("-1",
                    "超出修改限制，请联系客服（个人中心-）设置");
            this.put("-2",
                    "今日超出修改限制，请次日修改");
            this.put("-3",
                    "修改失败，请重新尝试");
            this.put("-4",
                    "手机帐号不存在");
        }

    };
    /**
     * Messages for the value of a reset response (id 10016); a value missing here is shown raw, as
     * in "ERROR CODE=-7".
     */
    private static HashMap<String, String> ErrorCode = new HashMap<String, String>() {
        {
            put("-1",
                    "手机为空");
            put("-2",
                    "验证码为空");
            put("-3",
                    "密码为空");
            put("-4",
                    "用户不存在");
            put("-5",
                    "验证码校验失败");
            put("-6",
                    "验证码不符合规则");
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.reset_pass);
        setTitle("找回密码");
        tv_sms = (TextView) findViewById(R.id.tv_sms);
        et_sms = (ClearEditText) findViewById(R.id.et_sms);
        et_pass = (ClearEditText) findViewById(R.id.et_pass);
        et_pass_enter = (ClearEditText) findViewById(R.id.et_pass_enter);
        iv_password = (ImageView) findViewById(R.id.iv_password);
        iv_password_enter = (ImageView) findViewById(R.id.iv_password_enter);
        btn_sms = (Button) findViewById(R.id.btn_sms);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_sms.setOnClickListener(this);
        iv_password.setOnClickListener(this);
        iv_password_enter.setOnClickListener(this);
        // Also called after each send request in SendSms, so screen setup and every resend both go
        // through it.
        Common.setSmsButton(btn_sms);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        this.phoneNum = intent.getStringExtra("phoneNum");
        // With no phone number the hint keeps its layout text, and SendSms later rejects every
        // tap.
        if (phoneNum != null) {
            tv_sms.setText("验证码已通过短信发送到 " + phoneNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_password:
                isVisiblePass();
                break;
            case R.id.iv_password_enter:
                isVisiblePassEnter();
                break;
            case R.id.btn_ok:
                requestResetPass();
                break;
            case R.id.btn_sms:
                SendSms();
                break;

        }
    }

    /**
     * 密码显示设置
     */
    private void isVisiblePass() {
        // The flag holds the state before this tap: true means the text is shown, so it is masked
        // with the off icon, then the flag flips.
        if (isVisiblePass) {
            et_pass.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_password.setImageResource(R.drawable.pass_off);
        } else {
            et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_password.setImageResource(R.drawable.pass_on);
        }
        CharSequence text = et_pass.getText().toString();
        // Puts the cursor after the last character, e.g. position 6 for "abc123".
        et_pass.setSelection(text.length());
        isVisiblePass = (!isVisiblePass);
    }

    private void isVisiblePassEnter() {
        if (isVisiblePass1) {
            et_pass_enter.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_password_enter.setImageResource(R.drawable.pass_off);
        } else {
            et_pass_enter.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_password_enter.setImageResource(R.drawable.pass_on);
        }
        CharSequence text = et_pass_enter.getText().toString();
        et_pass_enter.setSelection(text.length());
        isVisiblePass1 = (!isVisiblePass1);
    }

    /**
     * 获取验证码
     */
    private void SendSms() {
        String phone = this.phoneNum;
        // Only the length is checked: any 11-character value is sent, while null or a 10-digit
        // number gets the error toast and no request.
        if (phone == null || phone.length() != 11) {
            Common.toast("手机号码错误");
        } else {
            smsEntity = new ResetPass();
            RequestManager.getInstance().httpGetNoCacheWithDialog(
                    Constant.getSendSmsForgetPass(phone), smsEntity, 10014, success,
                    true);
            Common.setSmsButton(btn_sms);
        }
    }

    /**
     * 忘记密码请求更改密码
     */
    private void requestResetPass() {
        String pass = et_pass.getText().toString().trim();
        String pass1 = et_pass_enter.getText().toString().trim();
        String sms = et_sms.getText().toString().trim();
        // Checks run in order and only the first failure is shown: mismatch, isRegistPassOk, then
        // length 6 to 20 and special characters. The SMS code is checked only after all of those
        // pass.
        if (!pass.equals(pass1)) {
            Common.toast("2次输入密码不一致，请重新输入密码");
        } else if (!Common.isRegistPassOk(pass)) {
            Common.toast("密码不符合规则，请输入6-20位字母、数字或标点符号的组合，区分大小写，不能与手机号相同。");
        } else if ((pass.length() > 20) || (et_pass.length() < 6)
                || Common.isExistSpecial(pass)) {
            Common.toast("密码不符合规则，请输入6-20位字母、数字或标点符号的组合，区分大小写，不能与手机号相同。");
        } else {
            // The code must be exactly 6 characters with no special characters, so a 5-character
            // "12345" is rejected before any request.
            if ((sms.length() != 6) || Common.isExistSpecial(sms)) {
                Common.toast("验证码错误");
            } else {
                resetPass = new ResetPass();
                // The phone number from the intent is sent as is, while the password and code are
                // the trimmed field texts.
                RequestManager.getInstance().httpGetNoCacheWithDialog(
                        Constant.getResetPass(phoneNum, pass, sms), resetPass, 10016,
                        success, true);
            }
        }

    }

    public OnSuccessListener success = new OnSuccessListener() {

        @Override
        public void onSuccess(Object entity, long id, String url) {
            // Null, String and late responses are all dropped before the id is examined.
            if ((entity instanceof String) || !isCurrentActivity || entity == null)

                return;
            if (10014 == id) {
                smsEntity = (ResetPass) entity;
                if (null != smsEntity) {
                    // Any value other than "200" that errorMap lacks gets a generic failure toast,
                    // so unknown SMS codes are never shown raw.
                    if ("200".equals(smsEntity.value)) {
                        Common.toast("短息发送成功");
                    } else if (errorMap.containsKey(smsEntity.value)) {
                        Common.toast(errorMap.get(smsEntity.value));
                    } else {
                        Common.toast("短信发送失败");
                    }

                }
            } else if (10016 == id) {
                resetPass = (ResetPass) entity;
                // No null check is needed here because null entities already returned above.
                if ("200".equals(resetPass.value)) {
                    Common.toast("密码修改成功");
                    // The password is read from the field again when the response arrives and is
                    // returned trimmed under "pass".
                    setResult(Activity.RESULT_OK, new Intent().putExtra("pass", et_pass.getText().toString().trim()));
                    finish();
                } else if (ErrorCode.containsKey(resetPass.value)) {
                    Common.toast(ErrorCode.get(resetPass.value));
                } else {
                    Common.toast("ERROR CODE=" + resetPass.value);
                }
            }
        }
    };

}
