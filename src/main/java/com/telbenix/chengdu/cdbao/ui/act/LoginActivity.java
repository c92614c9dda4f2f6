/*
 * Signs a user in with a phone number and SMS code, or through WeChat authorization. In the phone
 * path, getcode asks the server to send a code and starts a 60-second countdown. The countdown
 * runs as delayed TIME_SUB messages handled by handleMessage. dologin then sends the phone and
 * code. In the WeChat path, tapping the icon sends an auth request, and the resulting code arrives
 * in getevent, which sends it to the WeChat login API. Both paths, on status 1, store the token in
 * App and in preferences, then call getgeren to load the profile. The activity registers with
 * EventBus in initview, and onDestroy unregisters it and drops pending countdown messages.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.MainActivity;
import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.EventBean;
import com.telbenix.chengdu.cdbao.bean.Loginbean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.telbenix.chengdu.cdbao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements Handler.Callback, TextWatcher {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Seconds left in the SMS countdown. handleMessage lowers it by one per tick and resets it to
     * 60 when it reaches 0, so the next send starts a full minute again.
     */
    private int timeNum = 60;
    /**
     * The Handler is created with this activity as its Callback, so TIME_SUB messages arrive in
     * handleMessage on the thread that built the activity.
     */
    private Handler handler = new Handler(this);
    public static final int TIME_SUB = 1002;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    @Override
    public void initview() throws Exception {
        Log.i(TAG, "initview: 进入登录页面");
        // Both fields share this one watcher. afterTextChanged re-reads both fields whichever one
        // changed.
        phone.addTextChangedListener(this);
        psw.addTextChangedListener(this);
        // Login starts disabled and half transparent. afterTextChanged enables it once both fields
        // hold non-blank text.
        tvLogin.setEnabled(false);
        tvLogin.setAlpha(0.5f);
        right.setVisibility(View.GONE);
        preTvTitle.setText("账号登录");
        tvRight1.setVisibility(View.GONE);
        tvRight1.setTextColor(getResources().getColor(R.color.black));
        // This must be paired with the unregister in onDestroy. While registered, getevent
        // receives events on the main thread, including the code 4 this class posts itself after a
        // WeChat login.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending message, so a running countdown cannot touch views
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * EventBus 接受订阅 加载动画显示
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getevent(EventBean eventBean) {
        // Codes 4 and 7 close the screen, and code 6 carries the WeChat authorization code in
        // getEvent. Any other code is ignored.
        switch (eventBean.getCode()) {
            case 4://微信进入的登录
                finish();
                break;
            case 7:
                finish();
                break;
            case 6://这里当用户点击微信 登录  应该要直接登录，也就是走微信登录的接口
                String code = eventBean.getEvent();
                // The progress indicator is hidden in both onSuccess and onError, so every reply
                // clears it.
                showProgress("正在登录...");
                Donet.getInstance()
                        .donet(Api.WXLOGIN, this)
                        .params("code", code)
                        .execute(new JsonCallBack<BaseBean>() {

                            @Override
                            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                                super.onSuccess(baseBean, call, response);
                                hideProgress();
                                try {
                                    Log.i(TAG, "onSuccess: " + baseBean.toString());
                                    int status = baseBean.getStatus();
                                    // Status 1 means logged in, 0 shows the server message, and 3
                                    // means the WeChat account must be bound to a phone first. Any
                                    // other status does nothing beyond hiding the progress.
                                    switch (status) {
                                        case 1:
                                            // The same token is stored under both "wxlogin" and
                                            // "token". initdata reads only "token".
                                            ToolsUtils.savepf(LoginActivity.this, "wxlogin", baseBean.getToken());
                                            App.getInstance().token = baseBean.getToken();
                                            // Other subscribers learn of the login here. This
                                            // activity is registered too, so it receives code 4
                                            // and calls finish. The lines after the post still run
                                            // because finish does not stop the current method.
                                            EventBus.getDefault().post(new EventBean(4, ""));
                                            ToolsUtils.savepf(LoginActivity.this, "token", baseBean.getToken());
                                            getgeren();
                                            finish();
                                            break;
                                        case 0:
                                            showToast(baseBean.getMsg());
                                            break;
                                        case 3://进入绑定页面， openid 与 type
                                            // The screen stays open while BindPhoneActivity takes
                                            // the openid and type needed to complete the binding.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("openid", baseBean.getOpenid());
                                            bundle.putInt("type", 1);//登录绑定
                                            startActivity(BindPhoneActivity.class, bundle);
                                            break;
                                    }

                                } catch (Exception e) {
                                    // Any exception in the handling is only logged. For example, a
                                    // null baseBean throws at toString and ends here without a
                                    // toast.
                                    Log.i(TAG, "onSuccess: ", e);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                hideProgress();
                            }
                        });
                break;
        }
    }


    @Override
    public void initdata() throws Exception {
        // This only logs whether a saved token exists. It does not copy the token into App.
        String token = ToolsUtils.getpf(this, "token");
        Log.i(TAG, "initdata: has token " + !TextUtils.isEmpty(token));
    }

    @OnClick({R.id.img_back, R.id.tv_right1,
            R.id.tv_getcode, R.id.tv_login, R.id.yinsixieyi, R.id.xieyi, R.id.img_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right1:
                startActivity(RegistActivity.class);
                break;
            case R.id.img_weixin:
                // WeChat answers WXEntryActivity, which posts the code back here as EventBean 6.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APP_ID, true);
                wxApi.registerApp(WXEntryActivity.WX_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "cdbao_login";
                wxApi.sendReq(req);
                break;
            case R.id.tv_login:
                String phones = phone.getText().toString().trim();
                String ps = psw.getText().toString().trim();
                // The non-short-circuit | evaluates both checks, which gives the same result as
                // ||. Input made only of spaces counts as empty after trim.
                if (TextUtils.isEmpty(phones) | TextUtils.isEmpty(ps)) {
                    showToast("不能为空");
                } else {
                    dologin(phones, ps);
                }
                break;
            case R.id.tv_getcode:
                String phoneStr = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast("请先输入手机号");
                } else if (phoneStr.length() < 11) {
                    showToast("请输入11位正确的手机号");
                } else {
                    getcode(phoneStr);
                }
                break;
            case R.id.xieyi:
                Intent intent = new Intent(LoginActivity.this, WebDetailActivity.class);
                intent.putExtra("url", "http://app.example/apphtml/privacy");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.yinsixieyi:
                Intent intent1 = new Intent(LoginActivity.this, WebDetailActivity.class);
                intent1.putExtra("url", "http://app.example/Apphtml/privacy_zc");
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;
        }
    }

    private void dologin(String phones, String ps) {
        // The password field's text is sent as "verify", meaning the SMS code. This call goes
        // through Donet.dologin rather than donet.
        Donet.getInstance().dologin(Api.LOGIN, this)
                .params("phone", phones)
                .params("verify", ps)
                .execute(new JsonCallBack<Loginbean>() {
                    @Override
                    public void onSuccess(Loginbean loginbean, Call call, Response response) {
                        super.onSuccess(loginbean, call, response);
                        Log.i(TAG, "onSuccess: " + loginbean);
                        if (loginbean != null) {
                            // Status 1 saves the token in memory and preferences, starts the
                            // profile request, opens MainActivity and closes this screen. Any
                            // other status shows the server's message. A null body shows "登录失败"
                            // and a failed request shows "网络请求失败".
                            if (loginbean.getStatus() == 1) {//登录成功
                                App.getInstance().token = loginbean.getToken();
                                ToolsUtils.savepf(LoginActivity.this, "token", loginbean.getToken());
                                getgeren();
                                // getgeren only starts an asynchronous request. MainActivity opens
                                // before the profile arrives, and the profile reaches it later
                                // through the EventBean posted in getgeren.
                                startActivity(MainActivity.class);
                                finish();
                            } else {
                                showToast(loginbean.getMsg());
                            }
                        } else {
                            showToast("登录失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("网络请求失败");
                    }
                });

    }

    /**
     * Loads the signed-in user's profile. With status 1, the member data goes into App.userBean
     * and an EventBean with code 1 carrying the head image URL is posted to subscribers. Any other
     * status shows a toast, and a null body is ignored. No onError override exists here, so
     * failures get only what JsonCallBack does.
     */
    private void getgeren() {
        Donet.getInstance().donet(Api.JICHUXINXI).execute(new JsonCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                super.onSuccess(baseBean, call, response);
                Log.i(TAG, "onSuccess: 个人信息" + baseBean);
                if (baseBean != null) {
                    int status = baseBean.getStatus();
                    if (status == 1) {
                        App.getInstance().userBean = baseBean.getMemberData();
                        EventBus.getDefault().post(new EventBean(1, baseBean.getMemberData().getHead_img()));
                    } else {
                        showToast("用户信息获取失败");
                    }
                }
            }
        });
    }

    private void getcode(String phone) {
        // The code is requested for the given phone. The countdown starts only when the server
        // answers with status 1; otherwise its message is shown and the button stays usable.
        Donet.getInstance().donet(Api.GETCODE)
                .params("phone", phone)
                .execute(new JsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Call call, Response response) {
                        super.onSuccess(baseBean, call, response);
                        if (baseBean != null) {
                            Log.i(TAG, "onSuccess: " + baseBean.toString());
                            if (baseBean.getStatus() == 1) {
                                // The button is disabled and shows "剩余60s" while the countdown
                                // runs, so no second code can be requested until it ends.
                                tvGetcode.setEnabled(false);
                                tvGetcode.setText("剩余" + timeNum + "s");
                                tvGetcode.setBackgroundResource(R.drawable.shape_getcode_n);
                                // The first tick is one second later. handleMessage keeps
                                // rescheduling until the count reaches 0. A chain a reply to an
                                // earlier tap started goes, so one tick a second is left.
                                handler.removeMessages(TIME_SUB);
                                handler.sendEmptyMessageDelayed(TIME_SUB, 1000);
                                showToast("验证码已发送到您手机");
                            } else {
                                showToast(baseBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read again on every edit, so clearing either one disables login at once.
        String phoneNum = phone.getText().toString().trim();
        String password = psw.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(password)) {
            tvLogin.setEnabled(false);
            tvLogin.setAlpha(0.5f);
        } else {
            tvLogin.setEnabled(true);
            tvLogin.setAlpha(1f);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case TIME_SUB:
                timeNum--;
                if (timeNum > 0) {
                    tvGetcode.setText("剩余" + timeNum + "s");
                    handler.sendEmptyMessageDelayed(TIME_SUB, 1000);
                } else {
                    tvGetcode.setText("获取验证码");
                    tvGetcode.setBackgroundResource(R.drawable.shape_getcode);
                    timeNum = 60;
                    tvGetcode.setEnabled(true);
                }
                break;
        }

        return false;
    }
}
