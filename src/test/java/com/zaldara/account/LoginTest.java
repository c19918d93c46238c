/*
 * Robolectric tests that drive the login, registration and forgotten-password screens through the
 * App and Account helpers against the in-process Backend, then check toasts, view state, the
 * stored login name and Backend's records. Every test begins from the state setUp builds, gets the
 * login page from Account.head, and moves between pages with App.next or opens a page directly
 * with App.open. Outcomes are read from three places: the last toast, the login name UtilTools
 * keeps for the application, and Backend's users, SMS codes and request log. lastQuery reads a
 * parameter back out of that log when the test needs a value only the app sent, such as the
 * captcha token.
 */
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

/** A1 log in and out, A2 register, A3 forgotten password: from the personal tab. */
@RunWith(AppTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Resetting Backend before each test keeps one test's registrations and password changes
        // out of the next, since the forgotten-password test changes buyer01's password and the
        // other tests log in with the old one.
        Backend.reset();
        App.device();
    }

    /** a parameter of the last request whose path contains pathPart */
    private static String lastQuery(String pathPart, String name) {
        // found is overwritten on every match, so the last logged request wins. It stays null when
        // no line contains pathPart or no pair starts with name plus "=".
        String found = null;
        for (String line : Backend.requests()) {
            int at = line.indexOf(pathPart);
            if (at >= 0) {
                // The part from pathPart onward is kept and everything from " -> " on is cut. For
                // example, "… /x/checkcode.html?a=1&ctoken=ab -> …" leaves
                // "/x/checkcode.html?a=1&ctoken=ab".
                String query = line.substring(at).replaceFirst(" -> .*", "");
                // With no '?', indexOf gives -1 and substring(0) splits the whole path, which then
                // matches no pair.
                for (String pair : query.substring(query.indexOf('?') + 1).split("&")) {
                    if (pair.startsWith(name + "=")) {
                        // The value is returned as it was logged, with no URL decoding.
                        found = pair.substring(name.length() + 1);
                    }
                }
            }
        }
        return found;
    }

    private static String logname() {
        // An empty name means logged out, which the log-out check below relies on.
        return UtilTools.getLogname(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logInByNameShowsTheProfileThenLogOut() {
        LogWebActivity log = (LogWebActivity) Account.head();
        // A successful login both closes the login page and stores the account name.
        Account.submit(log, "buyer01", "Buy2015pass");
        assertEquals("登录成功", App.toast());
        assertTrue(log.isFinishing());
        assertEquals("buyer01", logname());

        // Opening the personal tab again makes it show the logged-in profile instead of the
        // logged-out view.
        MainActivity again = App.personalTab();
        String screen = App.screen(again);
        assertTrue(screen, screen.contains("采购员小李") && screen.contains("北京采购科技有限公司")
                && screen.contains("编辑资料"));

        // The settings page is reached from the personal tab's setimg icon, and its exit button
        // logs out by clearing the stored name.
        App.tap(again, R.id.setimg);
        Activity set = App.next(again);
        App.tap(set, R.id.exitbtn);
        assertTrue(set.isFinishing());
        assertEquals("", logname());
    }

    @Test
    public void logInByPhoneTakesTheAccountName() {
        LogWebActivity log = (LogWebActivity) Account.head();
        // A mobile number works as the login name, but the stored name is the account's, not the
        // digits typed.
        Account.submit(log, "13900000001", "Buy2015pass");
        assertTrue(log.isFinishing());
        assertEquals("buyer01", logname());
    }

    @Test
    public void wrongPasswordsThenTheCaptcha() {
        LogWebActivity log = (LogWebActivity) Account.head();
        // An empty name is refused with a toast before the password is checked.
        Account.submit(log, "", "x");
        assertEquals("登录名称与密码均不能为空，请您重新输入", App.toast());
        Account.submit(log, "buyer01", "wrong1");
        assertEquals("用户名或密码错误", App.toast());
        // One wrong password leaves the captcha row hidden.
        assertEquals(View.GONE, log.findViewById(R.id.ll_yzm).getVisibility());
        Account.submit(log, "buyer01", "wrong2");
        Account.submit(log, "buyer01", "wrong3");
        // the third failure asks for the captcha: the page shows the picture the server drew
        assertEquals(View.VISIBLE, log.findViewById(R.id.ll_yzm).getVisibility());
        assertNotNull(((ImageView) log.findViewById(R.id.iv_yzm)).getDrawable());
        // the right password without the captcha is still refused
        Account.submit(log, "buyer01", "Buy2015pass");
        // The login is refused, so the stored name stays empty.
        assertEquals("", logname());
        // The captcha image request carries ctoken. Backend.captchaCode maps that token to the
        // code it drew, so the test can type the right answer.
        String ctoken = lastQuery("/captcha/service/checkcode.html", "ctoken");
        App.type(log, R.id.ctv_yzm, Backend.captchaCode(ctoken));
        Account.submit(log, "buyer01", "Buy2015pass");
        assertEquals("buyer01", logname());
    }

    @Test
    public void registerWithAnSmsCodeThenLogInAutomatically() {
        LogWebActivity log = (LogWebActivity) Account.head();
        // On the login page, rightbtn opens registration.
        App.tap(log, R.id.rightbtn);
        Activity reg = App.next(log);
        assertTrue(reg instanceof ActivityRegist);

        // Ten digits are refused as a wrong mobile number, and no code is sent.
        App.type(reg, R.id.et_phone, "1370000000");
        App.tap(reg, R.id.btn_sms);
        assertEquals("手机号码错误", App.toast());
        App.type(reg, R.id.et_phone, "13700000009");
        App.tap(reg, R.id.btn_sms);
        String code = Backend.smsCode("13700000009");
        assertNotNull(code);
        // After a code is sent, the SMS button is disabled, so the code cannot be requested again
        // at once.
        assertFalse(reg.findViewById(R.id.btn_sms).isEnabled());

        App.type(reg, R.id.et_pass, "Reg2015pass");
        App.type(reg, R.id.et_pass_enter, "Reg2015pas");
        App.tap(reg, R.id.btn_ok);
        assertEquals("2次输入密码不一致，请重新输入密码", App.toast());
        App.type(reg, R.id.et_pass_enter, "Reg2015pass");
        // This picks a six-digit code that always differs from the real one: 111111 when the real
        // code is 000000, else 000000.
        App.type(reg, R.id.et_sms, code.equals("000000") ? "111111" : "000000");
        App.tap(reg, R.id.btn_ok);
        assertEquals("验证码错误", App.toast());
        // The new account's name is "m" plus the mobile number. A wrong code creates no account.
        assertNull(Backend.user("m13700000009"));

        App.type(reg, R.id.et_sms, code);
        App.tap(reg, R.id.btn_ok);
        assertEquals("Reg2015pass", Backend.user("m13700000009").get("password"));
        // Registration logs the new account in without a separate login.
        assertEquals("m13700000009", logname());
        Activity data = App.next(reg);
        assertTrue(data instanceof PersonDataActivity);
        // The profile data page receives the number in the "phoneNum" extra.
        assertEquals("13700000009", data.getIntent().getStringExtra("phoneNum"));
    }

    /** pages that no screen opens (the start host opens them by name) with the extras their code reads */
    @Test
    public void payPasswordAndPasswordConfirmPages() {
        // Registration is opened here only so Backend sends this number a code, which the
        // confirmation page must pass on.
        Activity reg = App.open(ActivityRegist.class, new Intent());
        App.type(reg, R.id.et_phone, "13700000008");
        App.tap(reg, R.id.btn_sms);
        String code = Backend.smsCode("13700000008");

        Activity confirm = App.open(ActivityPwdConfirm.class,
                new Intent().putExtra("phone", "13700000008").putExtra("sms", code));
        App.type(confirm, R.id.et_pass, "Reg2015pass");
        App.type(confirm, R.id.et_pass_enter, "Reg2015pass");
        App.tap(confirm, R.id.btn_ok);
        // The confirmation page checks the user with an empty username, the mobile number and the
        // code. Account.served is given the exact path and query.
        assertTrue(Account.served("/buy/checkuser?username=&mp=13700000008&mpcode=" + code));

        Activity pay = App.open(ActivityRegistPayPass.class, new Intent().putExtra("phoneNum", "13700000008")
                .putExtra("password", "Reg2015pass").putExtra("sms", code));
        App.type(pay, R.id.et_pass, "Reg2015pass");
        App.type(pay, R.id.et_pass_enter, "Reg2015pass");
        App.tap(pay, R.id.btn_ok);
        // A pay password equal to the account password is refused.
        assertEquals("支付密码与帐号密码重复，请重新填写支付密码", App.toast());
        App.type(pay, R.id.et_pass, "Pay2015pass");
        App.type(pay, R.id.et_pass_enter, "Pay2015pass");
        App.tap(pay, R.id.btn_ok);
        assertEquals("Pay2015pass", Backend.user("m13700000008").get("paypassword"));
        // A saved pay password ends the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndFilledIntoTheLogin() {
        LogWebActivity log = (LogWebActivity) Account.head();
        App.tap(log, R.id.layout_forget_pass);
        Activity forget = App.next(log);
        App.type(forget, R.id.et_phone, "13900000009");
        App.tap(forget, R.id.btn_ok);
        // A number with no account is refused on the first page.
        assertEquals("手机帐号不存在", App.toast());
        App.type(forget, R.id.et_phone, "13900000001");
        App.tap(forget, R.id.btn_ok);
        // A known number opens the reset page and makes Backend send that number a code.
        Activity reset = App.next(forget);
        String code = Backend.smsCode("13900000001");

        App.type(reset, R.id.et_pass, "New2015pass");
        App.type(reset, R.id.et_pass_enter, "New2015pass");
        App.type(reset, R.id.et_sms, code.equals("000000") ? "111111" : "000000");
        App.tap(reset, R.id.btn_ok);
        // A wrong code leaves the password unchanged.
        assertEquals("验证码校验失败", App.toast());
        App.type(reset, R.id.et_sms, code);
        App.tap(reset, R.id.btn_ok);
        assertEquals("New2015pass", Backend.user("buyer01").get("password"));
        assertTrue(reset.isFinishing());

        // the results travel back: reset page → forgotten password page → login page
        App.result(forget, reset);
        assertTrue(forget.isFinishing());
        App.result(log, forget);
        // The login page is filled with the number and the new password from the returned result,
        // so tapping login needs no typing.
        assertEquals("13900000001", App.text(log, R.id.countedit));
        assertEquals("New2015pass", App.text(log, R.id.passedit));
        App.tap(log, R.id.logbtn);
        assertEquals("buyer01", logname());
    }
}
