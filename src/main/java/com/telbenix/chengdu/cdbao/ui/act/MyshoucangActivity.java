/*
 * Shows a two-tab ViewPager screen whose title, empty-state image and header action depend on the
 * integer extra "type" the activity was started with. initview fills the shared fragments list and
 * attaches the adapter. It connects tab taps and swipes to the same label styling, then branches
 * on type1. Type 1 adds a toggle that calls setDele on both fragments, while types 2 and 3 only
 * change the title and image. initdata then sends three requests whose responses are logged. The
 * adapter keeps the two fragment fields pointing at the pages actually shown.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.HdJingxuan;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.ui.frag.HdscFragment;
import com.telbenix.chengdu.cdbao.ui.frag.XwscFragment;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyshoucangActivity extends BaseActivity {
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
    @BindView(R.id.noshoucang)
    ImageView noshoucang;
    @BindView(R.id.tv_xiwen)
    TextView tvXiwen;
    @BindView(R.id.tv_huodong)
    TextView tvHuodong;
    @BindView(R.id.fujin_layout)
    LinearLayout fujinLayout;
    /**
     * Read from the "type" extra, with -1 when the extra is absent. It selects the title and
     * header setup in initview.
     */
    private int type1;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    int type = -1;
    /**
     * Page 0 and page 1 of the pager. instantiateItem reassigns both fields, so after recreation
     * they refer to the restored fragments rather than the ones built in initview.
     */
    XwscFragment xwscFragment;
    HdscFragment hdscFragment;
    List<Fragment> fragments = new ArrayList<>();
    private static final String TAG = "MyshoucangActivity";
    TabviewpagerAdapter FragAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_myshoucang;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    @Override
    public void initview() throws Exception {
        imgBack.setImageResource(R.mipmap.fh1);
        right.setVisibility(View.GONE);
        xwscFragment = new XwscFragment();
        hdscFragment = new HdscFragment();
        // The list order must match the casts in instantiateItem: XwscFragment at index 0,
        // HdscFragment at index 1.
        fragments.add(xwscFragment);
        fragments.add(hdscFragment);
        FragAdapter = new TabviewpagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(FragAdapter);
        // Read after the adapter is set and before the switch below.
        type1 = getIntent().getIntExtra("type", -1);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面切换后调用
            //position  新的页面位置
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvXiwen.setTextColor(getResources().getColor(R.color.title_color));
                        tvXiwen.setTextSize(16);
                        tvXiwen.setCompoundDrawables(null, null, null, getSwitchDrawable(R.mipmap.xline));
                        tvHuodong.setTextColor(getResources().getColor(R.color.gray06));
                        tvHuodong.setTextSize(15);
                        tvHuodong.setCompoundDrawables(null, null, null, null);
                        break;
                    case 1:
                        tvHuodong.setTextColor(getResources().getColor(R.color.title_color));
                        tvHuodong.setTextSize(16);
                        tvHuodong.setCompoundDrawables(null, null, null, getSwitchDrawable(R.mipmap.xline));
                        tvXiwen.setTextColor(getResources().getColor(R.color.gray06));
                        tvXiwen.setTextSize(15);
                        tvXiwen.setCompoundDrawables(null, null, null, null);
                        break;
                }

            }

            // 页面切换时调用
            // position 当前页位置
            // positionOffset 当前页偏移比例
            // pixels 页面偏移总像素
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 当页面滑动状态改变时，此方法被调用。
             *
             * @param state 新状态，是SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING 或 SCROLL_STATE_SETTLING 其中之一
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // For example, type 2 sets the title and the wu_pl image and leaves tvRight1 as the layout
        // defines it. -1, or any value outside 1 to 3, matches no case, so neither the title nor
        // the image is set here.
        switch (type1) {
            case 1:
                noshoucang.setImageResource(R.mipmap.wu_sc);
                preTvTitle.setText("我的收藏");
                tvRight1.setVisibility(View.VISIBLE);
                tvRight1.setText("删除");
                // The label text itself holds the toggle state. Tapping while it reads 删除 changes
                // it to 取消 and calls setDele(true) on both fragments. Tapping again reverses both
                // changes. The fragment fields are read at tap time, so they reflect whatever
                // instantiateItem stored last.
                tvRight1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // trim guards against surrounding whitespace. Any text other than exactly
                        // 删除 takes the else branch and resets to 删除 with setDele(false).
                        if (tvRight1.getText().toString().trim().equals("删除")) {
                            tvRight1.setText("取消");
                            xwscFragment.setDele(true);
                            hdscFragment.setDele(true);
                        } else {
                            tvRight1.setText("删除");
                            xwscFragment.setDele(false);
                            hdscFragment.setDele(false);
                        }
                    }
                });
                break;
            case 2:
                preTvTitle.setText("我的评论");
                noshoucang.setImageResource(R.mipmap.wu_pl);
                break;
            case 3:
                preTvTitle.setText("我参加的活动");
                noshoucang.setImageResource(R.mipmap.wu_hd);
                break;
        }

    }

    @Override
    public void initdata() throws Exception {
        // Runs after initview through the base activity. The requests in getpl are asynchronous
        // and do not block setup.
        getpl();
    }

    private void getpl() {
        // Sends three independent requests that may complete in any order, and each callback logs
        // its result under TAG. Only this first callback overrides onError: it keeps the default
        // handling in super.onError and then logs the exception.
        Donet.getInstance().donet(Api.HDPL).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess: 活动评论：" + s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i(TAG, "onError: ", e);
            }
        });
        // Requests page "1" with a JsonCallBack typed as a BaseBean wrapping a list of HdJingxuan.
        // super.onSuccess runs the base handling before the result is logged.
        Donet.getInstance().donet(Api.MYHUODONG).params("page", "1").execute(new JsonCallBack<BaseBean<List<HdJingxuan>>>() {

            @Override
            public void onSuccess(BaseBean<List<HdJingxuan>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                Log.i(TAG, "onSuccess: 我的活动" + xwBeanBaseBean);
            }
        });
        // This callback overrides only onSuccess, so a failure takes StringCallback's default
        // onError.
        Donet.getInstance().donet(Api.HDSC).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess: 活动收藏收藏" + s);
            }
        });
    }

    @OnClick({R.id.tv_xiwen, R.id.tv_huodong, R.id.img_back, R.id.tv_right1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Styling comes first, then setCurrentItem. When the page changes, that triggers
            // onPageSelected, which reapplies the same styling.
            case R.id.tv_xiwen:
                tvXiwen.setTextColor(getResources().getColor(R.color.title_color));
                tvXiwen.setTextSize(16);
                tvXiwen.setCompoundDrawables(null, null, null, getSwitchDrawable(R.mipmap.xline));
                tvHuodong.setTextColor(getResources().getColor(R.color.gray06));
                tvHuodong.setTextSize(15);
                tvHuodong.setCompoundDrawables(null, null, null, null);
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_huodong:
                tvHuodong.setTextColor(getResources().getColor(R.color.title_color));
                tvHuodong.setTextSize(16);
                tvHuodong.setCompoundDrawables(null, null, null, getSwitchDrawable(R.mipmap.xline));
                tvXiwen.setTextColor(getResources().getColor(R.color.gray06));
                tvXiwen.setTextSize(15);
                tvXiwen.setCompoundDrawables(null, null, null, null);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * setCompoundDrawables uses the drawable's current bounds, so these are set to its minimum
     * width and height. Without this the underline would have zero size and stay invisible.
     */
    private Drawable getSwitchDrawable(int image_id) {
        Drawable img_off = getResources().getDrawable(image_id);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        return img_off;
    }

    /**
     * Pages come from the activity's fragments list by position. getCount fixes the number of
     * pages at 2, matching the two fragments added in initview.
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
            // A count above the list size would make getItem throw when fragments.get indexes past
            // the end.
            return 2;
        }

        /**
         * After recreation the pager shows the fragments the manager restored, not the new ones
         * built in initview, so the delete toggle is pointed at the instance actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // The pager only asks for positions below getCount, so any position other than 0 here
            // is 1. Each cast would throw ClassCastException if the order of the fragments list
            // were swapped.
            if (position == 0) {
                xwscFragment = (XwscFragment) item;
            } else {
                hdscFragment = (HdscFragment) item;
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
