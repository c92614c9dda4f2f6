/*
 * Robolectric tests of SMS-code login and registration against the PortalTest server: the phone
 * check, the sixty-second resend countdown, the login button's enabling, the saved token, failure
 * toasts and a bad token at start-up. requestCode() and logIn() are package-level statics that
 * other tests can reuse; smsCode() reads back the code the server recorded for a phone.
 */
package com.telbenix.chengdu.cdbao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.LoginActivity;
import com.telbenix.chengdu.cdbao.ui.act.RegistActivity;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends PortalTest {

    /** The code the server sent when asked on a login or register screen. */
    static String requestCode(Activity a, String phone) throws Exception {
        // The wait ends when the button shows 剩余60s, the start of the countdown; the code is then
        // read from the server's record for that phone.
        type(a, R.id.phone, phone);
        tap(a.findViewById(R.id.tv_getcode));
        waitFor("code sent", () -> shown(a, R.id.tv_getcode).equals("剩余60s"));
        return smsCode(phone);
    }

    /** The MainActivity a login with the sent code starts, once the member is loaded. */
    static MainActivity logIn(LoginActivity login, String phone) throws Exception {
        type(login, R.id.psw, requestCode(login, phone));
        tap(login.findViewById(R.id.tv_login));
        // A login counts only once the member has loaded; the MainActivity it starts is returned.
        waitFor("member", () -> App.getInstance().userBean != null);
        return next(login, MainActivity.class);
    }

    /** A second passes before a tap ToolsUtils.isFastClick gates. */
    static void waitASecond() {
        openClickGate();
        later(1000);
    }

    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void smsCodeLogsInFromTheMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.myheliu_layout));
        waitASecond();
        // Fragment tag 3 is the Me tab; its avatar opens the login screen.
        main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.img_icon).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        // The two agreement links open web pages titled 用户协议 and 隐私政策.
        tap(login.findViewById(R.id.xieyi));
        assertEquals("用户协议", shown(next(login, WebDetailActivity.class), R.id.pre_tv_title));
        tap(login.findViewById(R.id.yinsixieyi));
        assertEquals("隐私政策", shown(next(login, WebDetailActivity.class), R.id.pre_tv_title));
        logIn(login, "13800000001");
        assertTrue(login.isFinishing());
        assertEquals("蓉城小李", App.getInstance().userBean.getNick_name());
        // The token is saved to preferences and matches the one kept in App.
        assertFalse(ToolsUtils.getpf(login, "token").isEmpty());
        assertEquals(App.getInstance().token, ToolsUtils.getpf(login, "token"));
    }

    @Test
    public void registerScreenSendsCodeAndCountsDown() throws Exception {
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.tv_right1));
        RegistActivity regist = next(login, RegistActivity.class);
        tap(regist.findViewById(R.id.tv_getcode));
        assertEquals("请先输入手机号", lastToast());
        // The sent code has four characters.
        assertEquals(4, requestCode(regist, "13900000013").length());
        assertEquals("验证码已发送到您手机", lastToast());
        // 59 s into the countdown the button is still disabled; 3 s later, 62 s in, it is reset
        // and enabled.
        later(59000);
        assertFalse(regist.findViewById(R.id.tv_getcode).isEnabled());
        later(3000);
        assertEquals("获取验证码", shown(regist, R.id.tv_getcode));
        assertTrue(regist.findViewById(R.id.tv_getcode).isEnabled());
    }

    @Test
    public void registerButtonSignsANewNumberUpAndLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.tv_right1));
        RegistActivity regist = next(login, RegistActivity.class);
        type(regist, R.id.psw, requestCode(regist, "13900000031"));
        tap(regist.findViewById(R.id.tv_login));
        waitFor("member", () -> App.getInstance().userBean != null);
        next(regist, MainActivity.class);
        // Registration closes both the register and the login screens.
        assertTrue(regist.isFinishing() && login.isFinishing());
        assertEquals(App.getInstance().token, ToolsUtils.getpf(regist, "token"));
    }

    @Test
    public void unknownTokenLogsOutAndUnreachableServerToasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ToolsUtils.savepf(app, "token", "not-a-token");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("logged out", () -> "用户信息获取失败".equals(lastToast()));
        // The concatenation checks that both are empty: the token is cleared in App and in
        // preferences.
        assertEquals("", App.getInstance().token + ToolsUtils.getpf(app, "token"));
        shadowOf(app).getNextStartedActivity();// MainActivity's own, on the reply
        // The login screen is started from the application, which needs FLAG_ACTIVITY_NEW_TASK
        // outside an activity.
        assertTrue((shadowOf(app).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        LoginActivity login = nextFromApp(LoginActivity.class);
        // With the base url unreachable, asking for a code ends in a network failure toast.
        Api.BASE_URL = unreachable();
        type(login, R.id.phone, "13900000023");
        tap(login.findViewById(R.id.tv_getcode));
        waitFor("failure toast", () -> "网络请求失败!".equals(lastToast()));
    }

    @Test
    public void serverChecksSignAndToken() throws Exception {
        LoginActivity login = loginScreen();
        String key = Api.KEY;
        // A wrong key fails the request's sign check; the server refuses it and records no code.
        Api.KEY = "not-the-key";
        try {
            type(login, R.id.phone, "13900000024");
            tap(login.findViewById(R.id.tv_getcode));
            waitFor("refusal", () -> "签名错误".equals(lastToast()));
        } finally {
            Api.KEY = key;
        }
        assertNull(smsCode("13900000024"));
        // With the key restored the same number still logs in.
        logIn(login, "13900000024");
    }

    @Test
    public void loginButtonNeedsBothFieldsAndAWrongCodeShowsTheServersMsg() throws Exception {
        LoginActivity login = loginScreen();
        // The login button is enabled only while both phone and code are non-empty.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.phone, "13900000012");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.psw, "0000");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.phone, "");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        requestCode(login, "13900000012");
        // With 0000 as the code the server answers 验证码错误; the screen stays and starts nothing.
        tap(login.findViewById(R.id.tv_login));
        waitFor("refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void getCodeChecksThePhoneThenCountsDownSixtySeconds() throws Exception {
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.tv_getcode));
        assertEquals("请先输入手机号", lastToast());
        // Ten digits are refused on the device, so no code is sent.
        type(login, R.id.phone, "1390000001");
        tap(login.findViewById(R.id.tv_getcode));
        assertEquals("请输入11位正确的手机号", lastToast());
        assertNull(smsCode("1390000001"));
        requestCode(login, "13900000011");
        // One second in, the button reads 剩余59s; at 59 s in all it is still disabled, and at 62 s
        // it is reset.
        later(1000);
        assertEquals("剩余59s", shown(login, R.id.tv_getcode));
        later(58000);
        assertFalse(login.findViewById(R.id.tv_getcode).isEnabled());
        later(3000);
        assertEquals("获取验证码", shown(login, R.id.tv_getcode));
        assertTrue(login.findViewById(R.id.tv_getcode).isEnabled());
    }
}
