/*
 * Shows the current user's avatar and nickname from App.userBean and handles edits to them. A new
 * avatar is picked as one image, compressed with Luban, uploaded as "head_img", then written to
 * the view and to userBean, and announced with EventBean 1. The nickname is edited in a dialog and
 * saved to the server, then to the label and userBean. Other rows open BindPhoneActivity in swap
 * mode or log out by clearing the stored token, the "wxlogin" flag and the in-memory user before
 * posting EventBean 3.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.EventBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.liaoinstan.springview.utils.DensityUtil;
import com.lzy.imagepicker.bean.ImageItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GrxxActivity extends BaseActivity {

    private final static String TAG = "GrxxActivity";
    /**
     * Request code passed to the image picker; onActivityResult acts only on results that carry
     * it.
     */
    private static final int CHOSEPHOTOS = 777;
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
    @BindView(R.id.img_icon)
    CircleImageView imgIcon;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.img_jiantou)
    ImageView imgJiantou;
    @BindView(R.id.touxiang_layout)
    RelativeLayout touxiangLayout;
    @BindView(R.id.huanbang_layout)
    RelativeLayout huanbangLayout;
    @BindView(R.id.nichen_layout)
    RelativeLayout nichenLayout;


    @Override
    public int getContentViewId() {
        return R.layout.activity_grxx;

    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    @Override
    public void initview() throws Exception {
        preTvTitle.setText("个人信息");
        imgBack.setImageResource(R.mipmap.fh1);
        right.setVisibility(View.GONE);
        // The phone-swap row stays visible only when the "wxlogin" preference holds a non-empty
        // value.
        String wxlogin = ToolsUtils.getpf(this, "wxlogin");
        if (TextUtils.isEmpty(wxlogin)) {
            huanbangLayout.setVisibility(View.GONE);
        }
        // Without a cached user the avatar and nickname keep their layout defaults.
        if (App.getInstance().userBean != null) {
            glideimg(App.getInstance().userBean.getHead_img(), imgIcon);
            tvNick.setText(App.getInstance().userBean.getNick_name());
        }
    }

    @Override
    public void initdata() throws Exception {

    }


    //弹出修改昵称对话框
    private void showEditDialog() {
        // The dialog holds the name field plus its own confirm and cancel buttons, wired up below,
        // so it needs no builder buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UIAlertViewStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_edit_nick_layout, null);
        final EditText edName = v.findViewById(R.id.ed_name);
        Button btSure = v.findViewById(R.id.bt_sure);
        Button btCancle = v.findViewById(R.id.bt_cancle);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        ToolsUtils.setEditTextInhibitInputSpace(edName);
        dialog.show();
        // The width is fixed at 250 dp, converted to pixels for the screen density, and the height
        // wraps the content.
        dialog.getWindow().setLayout(DensityUtil.dip2px(this, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the network callback can write the same trimmed text to the
                // label and to userBean.
                final String nick = edName.getText().toString().trim();
                // An empty name keeps the dialog open and shows a toast; only a non-empty name
                // closes it and sends the request.
                if (TextUtils.isEmpty(nick)) {
                    showToast("输入不能为空");
                } else {
                    dialog.dismiss();
                    Donet.getInstance().donet(Api.NICHENG).params("nick_name", nick)
                            .execute(new JsonCallBack<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean, Call call, Response response) {
                                    super.onSuccess(baseBean, call, response);
                                    Log.i(TAG, "onSuccess: " + baseBean);
                                    if (baseBean != null) {
                                        if (baseBean.getStatus() == 1) {
                                            // The label and the cached user change only on status
                                            // 1; any other status shows the server message.
                                            tvNick.setText(nick);
                                            showToast("昵称修改成功");
                                            App.getInstance().userBean.setNick_name(nick);
                                        } else {
                                            showToast(baseBean.getMsg());
                                        }
                                    }

                                }
                            });
                }

            }
        });
    }


    @OnClick({R.id.touxiang_layout, R.id.huanbang_layout, R.id.nichen_layout, R.id.tuichu_layout, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.touxiang_layout:
                // Asks for at most one image; the result comes back through onActivityResult under
                // CHOSEPHOTOS.
                ToolsUtils.chosePics(this, CHOSEPHOTOS, 1, true, true);
                break;
            case R.id.nichen_layout:
                showEditDialog();//修改昵称
                break;
            case R.id.huanbang_layout: //换绑手机号
                Bundle bundle = new Bundle();
                // Tag 2 makes BindPhoneActivity open in its swap-old-for-new-number layout.
                bundle.putInt("tag", 2);
                startActivity(BindPhoneActivity.class, bundle);
                break;
            case R.id.tuichu_layout:
                // Both stored values are written as empty strings, which the wxlogin check in
                // initview treats the same as absent.
                ToolsUtils.savepf(this, "token", "");
                ToolsUtils.savepf(this, "wxlogin", "");
                App.getInstance().userBean = null;
                App.getInstance().token = null;
                // Posted after the stored and in-memory credentials are cleared, so anything
                // reading them after this event sees the logged-out values.
                EventBus.getDefault().post(new EventBean(3, "退出"));
                finish();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code 1004 and the request code must match; any other result is ignored.
        if (resultCode == 1004 && requestCode == CHOSEPHOTOS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only a result with exactly one image goes on; an empty list or a longer one does
            // nothing.
            if (images.size() == 1) {
                String path = images.get(0).path;
                // The progress indicator stays up through both compression and upload; each path
                // that ends the work hides it.
                showProgress("正在修改头像");
                Luban.with(this).load(new File(path)).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> files = new ArrayList<>();
                        files.add(file);
                        // The compressed file is sent as a one-element list under the multipart
                        // field "head_img".
                        Donet.getInstance().donet(Api.UPIMG).addFileParams("head_img", files)
                                .execute(new JsonCallBack<BaseBean>() {
                                    @Override
                                    public void onSuccess(BaseBean baseBean, Call call, Response response) {
                                        super.onSuccess(baseBean, call, response);
                                        if (baseBean != null) {
                                            Log.i(TAG, "onSuccess: " + baseBean.toString());
                                            int status = baseBean.getStatus();
                                            if (status == 1) {
                                                showToast("修改成功");
                                                Log.i(TAG, "onSuccess: " + baseBean.getImgurl());
                                                // The server-returned URL is written to the view, to
                                                // the cached user and to listeners, so every screen
                                                // shows the same stored image.
                                                glideimg(baseBean.getImgurl(), imgIcon);
                                                App.getInstance().userBean.setHead_img(baseBean.getImgurl());
                                                EventBus.getDefault().post(new EventBean(1, baseBean.getImgurl()));
                                            } else {
                                                showToast(baseBean.getMsg());
                                            }
                                        }
                                        // Runs for any reply, including a null bean, so the
                                        // indicator never stays up after the server answers.
                                        hideProgress();
                                        Log.i(TAG, "onSuccess:图片上传 " + baseBean);
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        hideProgress();
                                    }
                                });

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // A compression failure ends the flow before any upload, so the user must
                        // pick the image again.
                        showToast("图片压缩失败，请重试");
                    }
                }).launch();

            }
        }
    }
}
