/*
 * Walks the WeChat login path: loginFromMeTab opens the login screen from the Me tab, and wechat
 * taps its WeChat icon, then hands WXEntryActivity the answer WeChat would send. The code in that
 * answer chooses the server's reply: "newcode" and "fresh" lead to BindPhoneActivity, while
 * "boundcode" logs straight in. The tests also bind a phone with an SMS code from the server and
 * rebind the number from the profile screen. main is shared state, set by loginFromMeTab and read
 * later by the tests that wait on the Me tab.
 */
package com.telbenix.chengdu.cdbao;

import android.app.Activity;
import android.view.View;

import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.ui.act.BindPhoneActivity;
import com.telbenix.chengdu.cdbao.ui.act.GrxxActivity;
import com.telbenix.chengdu.cdbao.ui.act.LoginActivity;
import com.telbenix.chengdu.cdbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login (WeChat itself played by handing WXEntryActivity its answer), bind phone, rebind phone. */
public class WeChatLoginTest extends PortalTest {
    /**
     * Set only by loginFromMeTab, so each test calls that before reading main.
     */
    private MainActivity main;


    @Test
    public void wechatLoginUnboundThenBound() throws Exception {
        LoginActivity login = loginFromMeTab();
        wechat(login, BaseResp.ErrCode.ERR_USER_CANCEL, null);// turned down in WeChat: nothing happens
        later(1000);
        // A cancelled answer starts no screen and leaves the login screen open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        wechat(login, BaseResp.ErrCode.ERR_OK, "newcode");
        BindPhoneActivity bind = started(login, BindPhoneActivity.class);
        // The server answers an unbound code with an openid, which reaches BindPhoneActivity as
        // the "openid" extra.
        assertEquals("wx-newcode", bind.getIntent().getStringExtra("openid"));
        assertEquals("绑定手机号", shown(bind, R.id.pre_tv_title));
        tap(bind.findViewById(R.id.img_back));

        wechat(login, BaseResp.ErrCode.ERR_OK, "boundcode");
        waitFor("login screen closes", login::isFinishing);
        // The test takes tv_name turning GONE as the Me tab's logged-in state.
        waitFor("Me tab logged in", () -> main.findViewById(R.id.tv_name).getVisibility() == View.GONE);
    }

    @Test
    public void bindPhone() throws Exception {
        LoginActivity login = loginFromMeTab();
        wechat(login, BaseResp.ErrCode.ERR_OK, "fresh");
        BindPhoneActivity bind = started(login, BindPhoneActivity.class);
        // Asking for a code with no number entered gives a toast and sends nothing.
        tap(bind.findViewById(R.id.tv_getcode));
        assertEquals("请先输入手机号", lastToast());
        String code = sendCode(bind, R.id.phone, "13900000015");
        // A wrong code first, so the server's error message shows up as the toast.
        type(bind, R.id.psw, "0000");
        tap(bind.findViewById(R.id.tv_login));
        waitFor("server's msg", () -> "验证码错误".equals(lastToast()));

        type(bind, R.id.psw, code);
        tap(bind.findViewById(R.id.tv_login));
        waitFor("bound and logged in", bind::isFinishing);
        next(bind, MainActivity.class);
        // A successful bind finishes both the bind screen and the login screen and starts
        // MainActivity; the member data arrives afterwards.
        assertTrue(login.isFinishing());
        waitFor("member loaded", () -> App.getInstance().userBean != null);
    }

    @Test
    public void rebindPhoneFromProfile() throws Exception {
        LoginActivity login = loginFromMeTab();
        wechat(login, BaseResp.ErrCode.ERR_OK, "boundcode");
        waitFor("Me tab logged in", () -> main.findViewById(R.id.tv_name).getVisibility() == View.GONE);
        later(1000);
        tap(main.findViewById(R.id.set));
        GrxxActivity profile = next(main, GrxxActivity.class);
        assertTrue(text(profile).contains("蓉城小李"));
        // Clearing first means the check at 400 sees only what was logged while opening the rebind
        // screen.
        ShadowLog.clear();
        tapText(profile.getWindow().getDecorView(), "换绑手机号");
        BindPhoneActivity bind = next(profile, BindPhoneActivity.class);
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(App.getInstance().token)));// no session in the log
        assertEquals("换绑手机号", shown(bind, R.id.pre_tv_title));
        type(bind, R.id.phone, "13800000001");
        type(bind, R.id.psw, "1234");
        tap(bind.findViewById(R.id.tv_login));// new number left empty
        assertEquals("输入不能为空", lastToast());

        // The code is requested for the new number typed into phone2; the old number stays in
        // phone.
        type(bind, R.id.psw, sendCode(bind, R.id.phone2, "13900000016"));
        tap(bind.findViewById(R.id.tv_login));
        waitFor("rebound", () -> "换绑成功".equals(lastToast()));
        assertTrue(bind.isFinishing());
    }

    /** Logged out on the Me tab, the avatar opens the login screen. */
    private LoginActivity loginFromMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.myheliu_layout));
        // Waits a second before the avatar tap so the click throttle lets it through.
        later(1000);
        tap(main.findViewById(R.id.img_icon));
        return next(main, LoginActivity.class);
    }

    /** Taps the WeChat icon (the SDK's sendReq is reached, and fails: no WeChat here), then answers as WeChat would. */
    private static void wechat(LoginActivity login, int errCode, String code) {
        // Clearing first lets the check below see only the log lines of this tap.
        ShadowLog.clear();
        tap(login.findViewById(R.id.img_weixin));
        assertTrue("the icon reaches the SDK's sendReq", ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq")));
        // Built directly and given the answer, standing in for WeChat calling back into the app.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        wx.onResp(resp);
        // The entry screen closes itself after handling the answer, whatever the error code.
        assertTrue(wx.isFinishing());
    }

    private static <T extends Activity> T started(Activity from, Class<T> expected) throws Exception {
        // peekNextStartedActivity leaves the Intent in place, so the wait ends once the start,
        // which follows the server's reply, has happened, and next then takes it.
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    private static String sendCode(Activity a, int field, String phone) throws Exception {
        type(a, field, phone);
        tap(a.findViewById(R.id.tv_getcode));
        waitFor("code sent", () -> "验证码已发送到您手机".equals(lastToast()));
        // Gives back the code the test server sent to that number, for the caller to type.
        return smsCode(phone);
    }
}
