/*
 * Lets a new user enter a phone number, request a verification code and sign in with it. A code
 * request goes through getcode, and a status-1 reply starts a countdown that handleMessage
 * advances once a second on this activity's handler. The register tap calls dologin. On success
 * dologin stores the token, fires getgeren to load the member into App and switches to
 * MainActivity. timeNum is shared between getcode and handleMessage. afterTextChanged keeps the
 * register button's enabled state in step with both fields.
 */
package com.telbenix.chengdu.cdbao.ui.act;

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

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration screen. One watcher serves both input fields to gate the register button, and this
 * activity's own handler drives the code-resend countdown.
 */
public class RegistActivity extends BaseActivity implements Handler.Callback, TextWatcher {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    private final static String TAG = "RegistActivity";

    /**
     * What value of the countdown message; handleMessage ignores any other value.
     */
    public static final int TIME_SUB = 1002;

    /**
     * Seconds left in the resend countdown; handleMessage puts it back to 60 on reaching zero, so
     * each new countdown starts at full length.
     */
    private int timeNum = 60;

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    /**
     * Built while the activity is constructed on the main thread, so it uses the main looper and
     * handleMessage may touch views directly.
     */
    private Handler handler = new Handler(this);



    @OnClick({R.id.tv_getcode, R.id.img_back, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:   //获取验证码
                // Only short input is rejected: an empty field or fewer than 11 characters gets a
                // toast, while 11 or more characters go to the server as typed.
                String phonenums = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phonenums)) {
                    showToast("请先输入手机号");
                } else {
                    if (phonenums.length() < 11) {
                        showToast("请输入11位正确的手机号");
                    } else {
                        getcode(phonenums);
                    }
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_login:
                // The server makes a new number a member on its first login with the sent code,
                // so registering takes LoginActivity's login flow.
                dologin(phone.getText().toString().trim(), psw.getText().toString().trim());
                break;
        }
    }

    @Override
    public void initview() throws Exception {
        phone.addTextChangedListener(this);
        psw.addTextChangedListener(this);
        // Starts disabled and dimmed because both fields are empty; afterTextChanged enables it
        // once both have text.
        tvLogin.setEnabled(false);
        tvLogin.setAlpha(0.5f);
        right.setVisibility(View.GONE);
        preTvTitle.setText("注册");
    }



    @Override
    public void initdata() throws Exception {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the countdown cannot update tvGetcode after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 获取验证码
     */
    private void getcode(String phonenums) {
        Donet.getInstance().donet(Api.GETCODE)
                .params("phone", phonenums).execute(new JsonCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                super.onSuccess(baseBean, call, response);
                // A null bean does nothing and a non-1 status only toasts, so in both cases the
                // button stays enabled for a retry; only status 1 starts the countdown.
                if (baseBean != null) {
                    Log.i(TAG, "onSuccess: " + baseBean.toString());
                    if (baseBean.getStatus() == 1) {
                        // Disabled first so further taps can't start a second tick chain, which
                        // would count down twice as fast; a chain a reply to an earlier tap
                        // started goes below.
                        tvGetcode.setEnabled(false);
                        // Shows the full count at once; the first tick arrives a second later and
                        // shows 59.
                        tvGetcode.setText("剩余" + (timeNum) + "s");
                        tvGetcode.setBackgroundResource(R.drawable.shape_getcode_n);
                        //开启定时器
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


    /**
     * As LoginActivity's: the token is stored, the member loaded and MainActivity opened; code 7
     * closes the login screen this one was opened from.
     */
    private void dologin(String phones, String ps) {
        Donet.getInstance().dologin(Api.LOGIN, this)
                .params("phone", phones)
                .params("verify", ps)
                .execute(new JsonCallBack<Loginbean>() {
                    @Override
                    public void onSuccess(Loginbean loginbean, Call call, Response response) {
                        super.onSuccess(loginbean, call, response);
                        if (loginbean != null) {
                            if (loginbean.getStatus() == 1) {
                                // The token goes both to the in-memory App field and, through
                                // savepf, to the "token" key.
                                App.getInstance().token = loginbean.getToken();
                                ToolsUtils.savepf(RegistActivity.this, "token", loginbean.getToken());
                                // getgeren is asynchronous, so MainActivity opens before the
                                // member data arrives; that reply is announced later with an event
                                // of code 1.
                                getgeren();
                                startActivity(MainActivity.class);
                                EventBus.getDefault().post(new EventBean(7, ""));
                                finish();
                            } else {
                                showToast(loginbean.getMsg());
                            }
                        } else {
                            // A null bean counts as a failed login.
                            showToast("登录失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport errors only toast; the fields keep their text so the user can
                        // tap again.
                        showToast("网络请求失败");
                    }
                });
    }

    /**
     * Fetches the member's basic info and stores it in App.userBean on status 1. It then posts an
     * EventBean with code 1 carrying the head image value; any other status toasts.
     */
    private void getgeren() {
        Donet.getInstance().donet(Api.JICHUXINXI).execute(new JsonCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                super.onSuccess(baseBean, call, response);
                if (baseBean != null) {
                    if (baseBean.getStatus() == 1) {
                        App.getInstance().userBean = baseBean.getMemberData();
                        EventBus.getDefault().post(new EventBean(1, baseBean.getMemberData().getHead_img()));
                    } else {
                        showToast("用户信息获取失败");
                    }
                }
            }
        });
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
                    //验证码倒计时结束
                    tvGetcode.setText("获取验证码");
                    tvGetcode.setBackgroundResource(R.drawable.shape_getcode);
                    timeNum = 60;
                    tvGetcode.setEnabled(true);
                }
                break;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields rather than s, since the same watcher is registered on phone and psw
        // and s may be either one.
        String phonenum = phone.getText().toString().trim();
        String pswnum = psw.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty.
        if (!TextUtils.isEmpty(phonenum) && !TextUtils.isEmpty(pswnum)) {
            //两项都已填写，登录可点击
            tvLogin.setEnabled(true);
            tvLogin.setAlpha(1f);
        } else {
            tvLogin.setEnabled(false);
            tvLogin.setAlpha(0.5f);
        }
    }
}
