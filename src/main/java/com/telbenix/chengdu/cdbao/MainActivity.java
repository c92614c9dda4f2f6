/*
 * Runs the four-tab main screen. A tab click sets currentIndex, restyles the bottom bar and shows
 * that tab's fragment in R.id.content, hiding the one shown before. Each fragment is added on its
 * first visit, tagged with its index. After recreation, onCreate finds the fragments again by
 * those tags and reads the saved index back from onSaveInstanceState. initdata fetches the member
 * profile when a stored token exists but no user is loaded, and a failed fetch opens the login
 * screen. The back key must be pressed twice within two seconds to finish.
 */
package com.telbenix.chengdu.cdbao;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.ui.act.LoginActivity;
import com.telbenix.chengdu.cdbao.ui.frag.Hdfragment;
import com.telbenix.chengdu.cdbao.ui.frag.Myfragment;
import com.telbenix.chengdu.cdbao.ui.frag.Shfragment;
import com.telbenix.chengdu.cdbao.ui.frag.Xwfragment;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.telbenix.chengdu.cdbao.view.MylimitViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.bottomview)
    LinearLayout bottomview;
    /**
     * Tab fragments in bar order, so index 0 to 3 matches the tab buttons and the tags given on
     * add. onCreate fills it with exactly four entries, so get(currentIndex) is valid afterwards.
     */
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.viewpager)
    MylimitViewPager viewpager;
    @BindView(R.id.hehu)
    TextView hehu;
    @BindView(R.id.hehu_layout)
    RelativeLayout hehuLayout;
    @BindView(R.id.friend)
    TextView friend;
    @BindView(R.id.friend_layout)
    RelativeLayout friendLayout;
    @BindView(R.id.worktext)
    TextView worktext;
    @BindView(R.id.work_layout)
    RelativeLayout workLayout;
    @BindView(R.id.myheliu)
    TextView myheliu;
    @BindView(R.id.myheliu_layout)
    RelativeLayout myheliuLayout;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint, since the current time minus 0 exceeds 2000.
     */
    long exitTime;
    /**
     * Index of the tab now shown. It is saved under CURRENT_FRAGMENT and read back in onCreate.
     */
    private int currentIndex = 0;
    /**
     * Starts as a fresh Fragment that is never added, so the first showFragment call has something
     * to pass to hide before any tab is on screen. After that it tracks the fragment last shown.
     */
    private Fragment currentFragment = new Fragment();//当前fragment
    Hdfragment hdfragment;
    Myfragment myfragment;
    Shfragment shfragment;
    Xwfragment xwfragment;
    private static final String TAG = "MainActivity";

    FragmentManager fragmentManager;
    /**
     * Bundle key under which currentIndex is saved and restored.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getevent(String item) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate(Bundle), so the default bus stops holding this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Log.i(TAG, "onCreate: ======");
    }

    @Override
    public void initview() throws Exception {
        Log.i(TAG, "initview: =====");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the fragments are built, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // New instances are made on every creation. On recreation they are used only for tabs the
        // fragment manager does not already hold.
        hdfragment = new Hdfragment();
        myfragment = new Myfragment();
        shfragment = new Shfragment();
        xwfragment = new Xwfragment();
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already re-added the fragments, so they are
        // looked up by the tags "0" to "3" instead of using the new instances above.
        // findFragmentByTag returns null for a tag it does not hold: a tab never shown was never
        // added, so its new instance stands in and showFragment adds it on its first visit.
        if (savedInstanceState != null) {
            //从保存的状态恢复
            currentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0); //获取之前显示的fragment下标
            // Empties the list so it ends up with exactly four entries in tab order.
            fragments.removeAll(fragments);
            fragments.add(fragmentManager.findFragmentByTag("0") != null ? fragmentManager.findFragmentByTag("0") : xwfragment);
            fragments.add(fragmentManager.findFragmentByTag("1") != null ? fragmentManager.findFragmentByTag("1") : shfragment);
            fragments.add(fragmentManager.findFragmentByTag("2") != null ? fragmentManager.findFragmentByTag("2") : hdfragment);
            fragments.add(fragmentManager.findFragmentByTag("3") != null ? fragmentManager.findFragmentByTag("3") : myfragment);
            restoreFragment();
            // The tab bar starts as the layout draws it (tab 0), so the restored tab is selected again.
            onViewClicked(bottomview.getChildAt(currentIndex));
        } else {
            // First launch: the list is filled in tab order, and since currentIndex is still 0,
            // showFragment adds tab 0 with tag "0".
            fragments.add(xwfragment);
            fragments.add(shfragment);
            fragments.add(hdfragment);
            fragments.add(myfragment);
            showFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super, under the key that onCreate reads, so recreation reopens the same
        // tab.
        outState.putInt(CURRENT_FRAGMENT, currentIndex);
    }

    @Override
    public void initdata() throws Exception {
        //  已有token但尚未加载用户信息时获取个人信息
        String token = ToolsUtils.getpf(this, "token");
        // A fetch runs only when the stored token is non-empty and no user is loaded yet. The
        // token is placed on App before the request is sent.
        if (!TextUtils.isEmpty(token)) {
            if (App.getInstance().userBean == null) {
                App.getInstance().token = token;
                getgeren();
            }
        }

    }

    private void getgeren() {
        // Requests the member's basic info from Api.JICHUXINXI, and the callback writes the result
        // into App.userBean.
        Donet.getInstance().donet(Api.JICHUXINXI).execute(new JsonCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                super.onSuccess(baseBean, call, response);
                Log.i(TAG, "onSuccess: 个人信息" + baseBean);
                // A null body changes nothing: there is no toast and no redirect.
                if (baseBean != null) {
                    // Status 1 stores the member data. Any other status shows a failure toast and
                    // starts LoginActivity, and this activity is not finished.
                    if (baseBean.getStatus() == 1) {
                        App.getInstance().userBean = baseBean.getMemberData();

                    } else {
                        showToast("用户信息获取失败");
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });
    }


    /**
     * Bound to the four tab layouts by the generated binding, and also called from onCreate after
     * a restore. The clicked view's id sets currentIndex and restyles the bar before the fragments
     * are swapped. An id outside the four leaves currentIndex unchanged.
     */
    @OnClick({R.id.hehu_layout, R.id.friend_layout, R.id.work_layout, R.id.myheliu_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hehu_layout:
                currentIndex = 0;
                tabhome();
                break;
            case R.id.friend_layout:
                currentIndex = 1;
                tabfind();
                break;
            case R.id.work_layout:
                currentIndex = 2;
                tabhuodong();
                break;
            case R.id.myheliu_layout:
                currentIndex = 3;
                tabgeren();
                break;
        }
        // Runs for every click, including one on the tab already shown. In that case the
        // transaction hides and shows the same fragment.
        showFragment();
    }

    /**
     * Each tab method gives one tab its selected icon (the name ending in 1) and the tabtxt color,
     * and the other three their plain icon and tabtxt_n. This one selects the fourth tab, index 3.
     */
    private void tabgeren() {
        hehu.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.xw), null, null);
        friend.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.sh), null, null);
        worktext.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.hd), null, null);
        myheliu.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.wd1), null, null);
        hehu.setTextColor(getResources().getColor(R.color.tabtxt_n));
        friend.setTextColor(getResources().getColor(R.color.tabtxt_n));
        worktext.setTextColor(getResources().getColor(R.color.tabtxt_n));
        myheliu.setTextColor(getResources().getColor(R.color.tabtxt));
    }

    /**
     * Selects the third tab, index 2.
     */
    private void tabhuodong() {
        hehu.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.xw), null, null);
        friend.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.sh), null, null);
        worktext.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.hd1), null, null);
        myheliu.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.wd), null, null);
        hehu.setTextColor(getResources().getColor(R.color.tabtxt_n));
        friend.setTextColor(getResources().getColor(R.color.tabtxt_n));
        worktext.setTextColor(getResources().getColor(R.color.tabtxt));
        myheliu.setTextColor(getResources().getColor(R.color.tabtxt_n));
    }

    /**
     * Selects the second tab, index 1.
     */
    private void tabfind() {
        hehu.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.xw), null, null);
        friend.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.sh1), null, null);
        worktext.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.hd), null, null);
        myheliu.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.wd), null, null);
        hehu.setTextColor(getResources().getColor(R.color.tabtxt_n));
        friend.setTextColor(getResources().getColor(R.color.tabtxt));
        worktext.setTextColor(getResources().getColor(R.color.tabtxt_n));
        myheliu.setTextColor(getResources().getColor(R.color.tabtxt_n));
    }

    /**
     * Selects the first tab, index 0.
     */
    private void tabhome() {
        hehu.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.xw1), null, null);
        friend.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.sh), null, null);
        worktext.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.hd), null, null);
        myheliu.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.wd), null, null);
        hehu.setTextColor(getResources().getColor(R.color.tabtxt));
        friend.setTextColor(getResources().getColor(R.color.tabtxt_n));
        worktext.setTextColor(getResources().getColor(R.color.tabtxt_n));
        myheliu.setTextColor(getResources().getColor(R.color.tabtxt_n));
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * the drawable's minimum size. A new drawable is loaded on each call.
     */
    private Drawable getSwitchDrawable(int image_id) {
        Drawable img_off = getResources().getDrawable(image_id);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        return img_off;
    }

    /**
     * Pager adapter over the same fragments list. getCount is fixed at four, whatever the list
     * size.
     */
    class TabviewpagerAdapter extends FragmentStatePagerAdapter {

        public TabviewpagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * The back key is consumed on key down. A press more than 2000 ms after the recorded time
     * shows the hint and records the new time, and a press within 2000 ms finishes the activity.
     * Example: presses at 10000 and 11500 finish; presses at 10000 and 12500 only show the hint
     * twice. Other keys go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再次点击退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * Hides the previous fragment and shows the one at currentIndex. On its first visit the
     * fragment is added to R.id.content with its index as tag, "2" for index 2, and onCreate looks
     * up those tags after recreation.
     */
    private void showFragment() {
        //切换的时候是否已经渲染过;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragments.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment).add(R.id.content, fragments.get(currentIndex), "" + currentIndex);
        } else {
            transaction.hide(currentFragment).show(fragments.get(currentIndex));
        }
        // Updated before commit, so the next switch hides the fragment chosen here.
        currentFragment = fragments.get(currentIndex);
        transaction.commit();
    }

    /**
     * Shows only the saved tab and hides the rest, so visibility matches currentIndex and
     * currentFragment after recreation. A tab not yet added is left alone: hidden now, it would
     * stay hidden when showFragment adds it.
     */
    private void restoreFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                transaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        // showFragment hides this one at the next tab switch.
        currentFragment = fragments.get(currentIndex);

    }

}
