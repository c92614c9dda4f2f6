/*
 * Binds a phone number to the account identified by the "openid" intent extra or, when the "tag"
 * extra is 2, swaps an old phone number for a new one. The user first requests a verification
 * code. A successful request starts a 60-second countdown on the code button, driven by delayed
 * TIME_SUB messages that this activity handles itself as the Handler's callback. The final tap
 * sends either a bind request or a swap request, depending on tag. A successful bind stores the
 * returned token in memory and in preferences, starts a profile fetch, opens MainActivity, posts
 * EventBean 7 and closes this screen.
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

public class BindPhoneActivity extends BaseActivity implements Handler.Callback, TextWatcher {

    private final static String TAG = "LoginActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.phone2)
    EditText phone2;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.view2)
    View view2;
    /**
     * Message id for one countdown tick; timeNum holds the seconds still shown on the code button
     * and is put back to 60 when a countdown ends.
     */
    public static final int TIME_SUB = 1002;
    private int timeNum = 60;
    /**
     * Built with this activity as its Callback during construction on the main thread, so each
     * tick runs handleMessage on that thread and can update views directly.
     */
    private Handler handler = new Handler(this);
    private String openid;
    private int tag;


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
        phone.addTextChangedListener(this);
        psw.addTextChangedListener(this);
        tvLogin.setEnabled(false);
        tvLogin.setAlpha(0.5f);
        right.setVisibility(View.GONE);
        // Sent as the "openid" parameter by dologin; the swap request does not use it.
        openid = getIntent().getStringExtra("openid");
        tvRight1.setVisibility(View.GONE);
        tvOther.setVisibility(View.GONE);
        imgWeixin.setVisibility(View.GONE);
        tvRight1.setTextColor(getResources().getColor(R.color.black));
        // Defaults to 0 when the extra is absent; only the value 2 selects swap mode, and every
        // other value gives the bind layout.
        tag = getIntent().getIntExtra("tag", 0);
        Log.i(TAG, "initview: tag" + tag);
        if (tag == 2) {
            // Swap mode shows a second number field: phone then holds the old number and phone2
            // the new one.
            phone2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            phone.setHint("请输入原手机号");
            preTvTitle.setText("换绑手机号");
            tvLogin.setText("确定");
        } else {
            preTvTitle.setText("绑定手机号");
            tvLogin.setText("绑定");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending TIME_SUB tick so a countdown cannot reach the views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initdata() throws Exception {
        // Only logs whether a token is stored; nothing else here depends on it.
        String token = ToolsUtils.getpf(this, "token");
        Log.i(TAG, "initdata: has token " + !TextUtils.isEmpty(token));
    }


    @OnClick({R.id.tv_login, R.id.tv_getcode, R.id.img_back, R.id.tv_right1, R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                String phoneNum = phone.getText().toString().trim();
                String phoneNum1 = phone2.getText().toString().trim();
                String password = psw.getText().toString().trim();
                if (tag == 2) {
                    // afterTextChanged watches only phone and psw, so the button can be enabled
                    // while phone2 is still empty; this check catches that case in swap mode.
                    if (TextUtils.isEmpty(phoneNum) | TextUtils.isEmpty(password) | TextUtils.isEmpty(phoneNum1)) {
                        showToast("输入不能为空");
                    } else {
                        huanbang(phoneNum, password, phoneNum1);
                    }
                } else {
                    if (TextUtils.isEmpty(phoneNum) | TextUtils.isEmpty(password)) {
                        showToast("输入不能为空");
                    } else {
                        dologin(phoneNum, password);
                    }
                }
                break;
            case R.id.tv_getcode:
                String phoneNum2 = phone.getText().toString().trim();
                String phoneNum3 = phone2.getText().toString().trim();
                // In swap mode the code goes to the new number in phone2; in bind mode it goes to
                // the number in phone.
                if (tag == 2) {
                    if (TextUtils.isEmpty(phoneNum3)) {
                        showToast("请先输入手机号");
                    } else if (phoneNum3.length() < 11) {
                        showToast("请输入11位正确的手机号");
                    } else {
                        getcode(phoneNum3);
                    }

                } else {
                    if (TextUtils.isEmpty(phoneNum2)) {
                        showToast("请先输入手机号");
                    } else if (phoneNum2.length() < 11) {
                        showToast("请输入11位正确的手机号");
                    } else {
                        getcode(phoneNum2);
                    }

                }

                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right1:
                startActivity(RegistActivity.class);
                break;
        }
    }

    /**
     * 换绑手机号
     *
     * @param oldphone
     * @param verify
     * @param newphone
     */
    private void huanbang(String oldphone, String verify, String newphone) {
        Donet.getInstance().donet(Api.HUANBANG, this).params("oldphone", oldphone)
                .params("verify", verify).params("newphone", newphone)
                .execute(new JsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Call call, Response response) {
                        super.onSuccess(baseBean, call, response);
                        if (baseBean != null) {
                            if (baseBean.getStatus() == 1) {
                                showToast("换绑成功");
                                finish();
                            } else {
                                showToast(baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sends the openid from the intent together with the phone and the code; the returned token is
     * what lets getgeren and MainActivity act as the logged-in user.
     */
    private void dologin(String phoneNum, String password) {
        Donet.getInstance().dologin(Api.BANGDING, this)
                .params("openid", openid)
                .params("phone", phoneNum)
                .params("verify", password)
                .execute(new JsonCallBack<Loginbean>() {
                    @Override
                    public void onSuccess(Loginbean loginbean, Call call, Response response) {
                        super.onSuccess(loginbean, call, response);
                        Log.i(TAG, "onSuccess:绑定信息 " + loginbean);
                        if (loginbean != null) {
                            if (loginbean.getStatus() == 1) {
                                App.getInstance().token = loginbean.getToken();
                                // The token is kept both in App and in preferences, so it outlives
                                // this process and is available to later requests at once.
                                ToolsUtils.savepf(BindPhoneActivity.this, "token", loginbean.getToken());
                                // The profile request runs asynchronously; MainActivity starts and
                                // this screen finishes without waiting for its reply.
                                getgeren();
                                startActivity(MainActivity.class);
                                EventBus.getDefault().post(new EventBean(7, ""));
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
     * Loads the member data, stores it in App.userBean and posts EventBean 1 with the head image,
     * so listeners can refresh the avatar once the profile arrives.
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

    /**
     * Only status 1 starts the countdown; any other status shows the server message and leaves the
     * button usable for another try.
     */
    private void getcode(String phoneNum) {
        Donet.getInstance().donet(Api.GETCODE).params("phone", phoneNum)
                .execute(new JsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Call call, Response response) {
                        super.onSuccess(baseBean, call, response);
                        if (baseBean != null) {
                            Log.i(TAG, "onSuccess: " + baseBean.toString());
                            if (baseBean.getStatus() == 1) {
                                // Disabling the button first stops a second tap from starting
                                // another chain of TIME_SUB messages while one is running; a chain
                                // a reply to an earlier tap started goes below.
                                tvGetcode.setEnabled(false);
                                tvGetcode.setText("剩余" + timeNum + "s");
                                tvGetcode.setBackgroundResource(R.drawable.shape_getcode_n);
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

    /**
     * Fires after either watched field changes and decides from both fields together. For example,
     * a phone filled in with psw empty leaves the button disabled at half alpha.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String phoneNum = phone.getText().toString().trim();
        String password = psw.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum) | TextUtils.isEmpty(password)) {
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
                // Trace: getcode shows 60s, and the first tick one second later lowers timeNum to
                // 59. Each later tick shows the new value and schedules the next one. The 60th
                // tick brings timeNum to 0 and takes the else branch.
                timeNum--;
                if (timeNum > 0) {

                    tvGetcode.setText("剩余" + timeNum + "s");
                    handler.sendEmptyMessageDelayed(TIME_SUB, 1000);
                } else {
                    // Restores the label, the background and the 60-second start, and re-enables
                    // the button so a new code can be requested.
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
