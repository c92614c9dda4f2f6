/*
 * Shows the current user's avatar and a set of entries that open other activities. A logintype
 * flag, 1 when a user is known and 0 otherwise, is set in init from the app's stored user and
 * updated by EventBus login and logout events. Most click targets read this flag to choose between
 * LoginActivity and the page they open.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.EventBean;
import com.telbenix.chengdu.cdbao.ui.act.GrxxActivity;
import com.telbenix.chengdu.cdbao.ui.act.LoginActivity;
import com.telbenix.chengdu.cdbao.ui.act.MyHdActivity;
import com.telbenix.chengdu.cdbao.ui.act.MyPlActivity;
import com.telbenix.chengdu.cdbao.ui.act.MyshoucangActivity;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.content.ContentValues.TAG;

public class Myfragment extends BaseFragment {
    @BindView(R.id.img_icon)
    CircleImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.set)
    ImageView set;
    @BindView(R.id.view1)
    ImageView view1;
    @BindView(R.id.xiaoxi_layout)
    RelativeLayout xiaoxiLayout;
    @BindView(R.id.view2)
    ImageView view2;
    @BindView(R.id.shoucang_layout)
    RelativeLayout shoucangLayout;
    @BindView(R.id.view3)
    ImageView view3;
    @BindView(R.id.xinyuan_layout)
    RelativeLayout xinyuanLayout;
    @BindView(R.id.view4)
    ImageView view4;
    @BindView(R.id.zuji_layout)
    RelativeLayout zujiLayout;
    Unbinder unbinder;
    @BindView(R.id.img_jiantou)
    ImageView imgJiantou;
    /**
     * 0 means no user and 1 a logged-in user; this class assigns no other value.
     */
    int logintype = 0;

    @Override
    public int getContentViewId() {
        return R.layout.frag_my;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events reach only a bound view and a
        // new view registers again.
        EventBus.getDefault().register(this);
        // A stored user counts as logged in, so its head image is loaded as the avatar. tvName's
        // visibility is not touched in this branch, whereas the code-0 path shows it.
        if (App.getInstance().userBean != null) {
            Glide.with(App.getInstance().getApplicationContext())
                    .load(App.getInstance().userBean.getHead_img())
                    .centerCrop()
                    .into(imgIcon);
            logintype = 1;
        } else {
            logintype = 0;
            tvName.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Delivered on the main thread, so the views can be changed directly. Code 1 hides tvName,
     * sets logintype to 1 and loads the event payload as the avatar image. Code 3 sets logintype
     * to 0, shows tvName and paints the avatar with the white colour resource. Any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getevent(EventBean eventBean) {
        switch (eventBean.getCode()) {
            case 1:
                Log.i(TAG, "getevent: " + eventBean.getEvent());
                tvName.setVisibility(View.GONE);
                logintype = 1;
                // Uses the fragment's context, tying this load to the fragment, unlike init, which
                // uses the application context.
                Glide.with(getContext())
                        .load(eventBean.getEvent())
                        .thumbnail(0.1f)
                        .centerCrop()
                        .dontAnimate()
                        .into(imgIcon);
                break;
            case 3:
                logintype = 0;
                tvName.setVisibility(View.VISIBLE);
                imgIcon.setImageResource(R.color.white);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the unbind keeps getevent from running against view fields that
        // have been set to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    /**
     * The one bundle carries a type only for two targets: MyPlActivity gets 2 and
     * MyshoucangActivity gets 1. MyHdActivity receives it empty. TAG here is the constant
     * statically imported from ContentValues.
     */
    @OnClick({R.id.img_icon, R.id.set, R.id.xiaoxi_layout, R.id.shoucang_layout, R.id.xinyuan_layout, R.id.zuji_layout})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        Log.i(TAG, "onViewClicked: " + logintype);
        switch (view.getId()) {
            case R.id.img_icon:
                Log.i(TAG, "onViewClicked: img_icon");
                // A tap on the avatar while logged in does nothing.
                if (logintype == 0) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.set:
                // Opens GrxxActivity only when logged in; otherwise it sends the user to
                // LoginActivity, as the other entries do.
                if (logintype == 1) {
                    startActivity(GrxxActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.xiaoxi_layout:
                Log.i(TAG, "onViewClicked: xiaoxi_layout");
                if (logintype == 0) {
                    startActivity(LoginActivity.class);
                } else {
                    bundle.putInt("type", 2);
                    startActivity(MyPlActivity.class, bundle);
                }
                break;
            case R.id.shoucang_layout:
                Log.i(TAG, "onViewClicked: shoucang_layout");
                if (logintype == 0) {
                    startActivity(LoginActivity.class);
                } else {
                    bundle.putInt("type", 1);
                    startActivity(MyshoucangActivity.class, bundle);
                }
                break;
            case R.id.xinyuan_layout:
                Log.i(TAG, "onViewClicked: xinyuan_layout");
                if (logintype == 0) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyHdActivity.class, bundle);
                }
                break;
            case R.id.zuji_layout:
                // Shows a toast saying there is no related page, whatever logintype is.
                showToast("暂无相关页面", 2000);
                break;
        }
    }
}
