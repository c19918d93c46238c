package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.ui.ActivityPwdConfirm;
import com.zaldara.ui.ActivityRegist;
import com.zaldara.ui.ActivityRegistPayPass;
import com.zaldara.ui.LogWebActivity;
import com.zaldara.ui.PersonDataActivity;
import com.zaldara.utils.UtilTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A1 log in and out, A2 register, A3 forgotten password: from the personal tab. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Backend.reset();
        Account.device();
    }

    static LogWebActivity loginPage(MainActivity main) {
        App.tap(main, R.id.img_settings);
        App.tap(main, R.id.logrbtn);
        return (LogWebActivity) App.next(main);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void logIn(LogWebActivity log, String name, String pass) {
        type(log, R.id.countedit, name);
        type(log, R.id.passedit, pass);
        App.tap(log, R.id.logbtn);
    }

    static String logname() {
        return UtilTools.getLogname(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logInByNameShowsTheProfileThenLogOut() {
        MainActivity main = App.start();
        LogWebActivity log = loginPage(main);
        logIn(log, "buyer01", "Buy2015pass");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(log.isFinishing());
        assertEquals("buyer01", logname());

        MainActivity again = App.start();
        App.tap(again, R.id.img_settings);
        String screen = App.screen(again);
        assertTrue(screen, screen.contains("采购员小李") && screen.contains("北京采购科技有限公司")
                && screen.contains("编辑资料"));

        App.tap(again, R.id.setimg);
        Activity set = App.next(again);
        App.tap(set, R.id.exitbtn);
        assertTrue(set.isFinishing());
        assertEquals("", logname());
    }

    @Test
    public void logInByPhoneTakesTheAccountName() {
        LogWebActivity log = loginPage(App.start());
        logIn(log, "13900000001", "Buy2015pass");
        assertTrue(log.isFinishing());
        assertEquals("buyer01", logname());
    }

    @Test
    public void wrongPasswordsThenTheCaptcha() {
        LogWebActivity log = loginPage(App.start());
        logIn(log, "", "x");
        assertEquals("登录名称与密码均不能为空，请您重新输入", ShadowToast.getTextOfLatestToast());
        logIn(log, "buyer01", "wrong1");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, log.findViewById(R.id.ll_yzm).getVisibility());
        logIn(log, "buyer01", "wrong2");
        logIn(log, "buyer01", "wrong3");
        // the third failure asks for the captcha: the page shows the picture the server drew
        assertEquals(View.VISIBLE, log.findViewById(R.id.ll_yzm).getVisibility());
        assertNotNull(((ImageView) log.findViewById(R.id.iv_yzm)).getDrawable());
        // the right password without the captcha is still refused
        logIn(log, "buyer01", "Buy2015pass");
        assertEquals("", logname());
        String ctoken = Account.lastQuery("/captcha/service/checkcode.html", "ctoken");
        type(log, R.id.ctv_yzm, Backend.captchaCode(ctoken));
        logIn(log, "buyer01", "Buy2015pass");
        assertEquals("buyer01", logname());
    }

    @Test
    public void registerWithAnSmsCodeThenLogInAutomatically() {
        LogWebActivity log = loginPage(App.start());
        App.tap(log, R.id.rightbtn);
        Activity reg = App.next(log);
        assertTrue(reg instanceof ActivityRegist);

        type(reg, R.id.et_phone, "1370000000");
        App.tap(reg, R.id.btn_sms);
        assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phone, "13700000009");
        App.tap(reg, R.id.btn_sms);
        String code = Backend.smsCode("13700000009");
        assertNotNull(code);
        assertFalse(reg.findViewById(R.id.btn_sms).isEnabled());

        type(reg, R.id.et_pass, "Reg2015pass");
        type(reg, R.id.et_pass_enter, "Reg2015pas");
        App.tap(reg, R.id.btn_ok);
        assertEquals("2次输入密码不一致，请重新输入密码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_pass_enter, "Reg2015pass");
        type(reg, R.id.et_sms, code.equals("000000") ? "111111" : "000000");
        App.tap(reg, R.id.btn_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.user("m13700000009"));

        type(reg, R.id.et_sms, code);
        App.tap(reg, R.id.btn_ok);
        assertEquals("Reg2015pass", Backend.user("m13700000009").get("password"));
        assertEquals("m13700000009", logname());
        Activity data = App.next(reg);
        assertTrue(data instanceof PersonDataActivity);
        assertEquals("13700000009", data.getIntent().getStringExtra("phoneNum"));
    }

    /** pages that no screen opens (the start host opens them by name) with the extras their code reads */
    @Test
    public void payPasswordAndPasswordConfirmPages() {
        Activity reg = App.open(ActivityRegist.class, new Intent());
        type(reg, R.id.et_phone, "13700000008");
        App.tap(reg, R.id.btn_sms);
        String code = Backend.smsCode("13700000008");

        Activity confirm = App.open(ActivityPwdConfirm.class,
                new Intent().putExtra("phone", "13700000008").putExtra("sms", code));
        type(confirm, R.id.et_pass, "Reg2015pass");
        type(confirm, R.id.et_pass_enter, "Reg2015pass");
        App.tap(confirm, R.id.btn_ok);
        assertTrue(Account.served("/buy/checkuser?username=&mp=13700000008&mpcode=" + code));

        Activity pay = App.open(ActivityRegistPayPass.class, new Intent().putExtra("phoneNum", "13700000008")
                .putExtra("password", "Reg2015pass").putExtra("sms", code));
        type(pay, R.id.et_pass, "Reg2015pass");
        type(pay, R.id.et_pass_enter, "Reg2015pass");
        App.tap(pay, R.id.btn_ok);
        assertEquals("支付密码与帐号密码重复，请重新填写支付密码", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_pass, "Pay2015pass");
        type(pay, R.id.et_pass_enter, "Pay2015pass");
        App.tap(pay, R.id.btn_ok);
        assertEquals("Pay2015pass", Backend.user("m13700000008").get("paypassword"));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndFilledIntoTheLogin() {
        LogWebActivity log = loginPage(App.start());
        App.tap(log, R.id.layout_forget_pass);
        Activity forget = App.next(log);
        type(forget, R.id.et_phone, "13900000009");
        App.tap(forget, R.id.btn_ok);
        assertEquals("手机帐号不存在", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_phone, "13900000001");
        App.tap(forget, R.id.btn_ok);
        Activity reset = App.next(forget);
        String code = Backend.smsCode("13900000001");

        type(reset, R.id.et_pass, "New2015pass");
        type(reset, R.id.et_pass_enter, "New2015pass");
        type(reset, R.id.et_sms, code.equals("000000") ? "111111" : "000000");
        App.tap(reset, R.id.btn_ok);
        assertEquals("验证码校验失败", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_sms, code);
        App.tap(reset, R.id.btn_ok);
        assertEquals("New2015pass", Backend.user("buyer01").get("password"));
        assertTrue(reset.isFinishing());

        // the results travel back: reset page → forgotten password page → login page
        Account.returnResult(forget, reset);
        assertTrue(forget.isFinishing());
        Account.returnResult(log, forget);
        assertEquals("13900000001", ((EditText) log.findViewById(R.id.countedit)).getText().toString());
        assertEquals("New2015pass", ((EditText) log.findViewById(R.id.passedit)).getText().toString());
        App.tap(log, R.id.logbtn);
        assertEquals("buyer01", logname());
    }
}
