/*
 * Shows a two-tab comments screen, with two tab labels above a ViewPager that holds one fragment
 * per page. initview builds both fragments and stores them in the shared fragments list, and only
 * then gives the pager its adapter, which reads pages from that list by position. The tab labels
 * and the pager are kept in step two ways. Tapping a label restyles both labels and moves the
 * pager. Swiping fires onPageSelected, which applies the same styling. Tapping the back image
 * finishes the activity.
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
import com.telbenix.chengdu.cdbao.ui.frag.HdplFragment;
import com.telbenix.chengdu.cdbao.ui.frag.XwplFragment;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyPlActivity extends BaseActivity {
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
    private int type1;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    int type = -1;
    /**
     * xwplFragment is page 0 and hdplFragment is page 1. getItem indexes fragments directly, so
     * the order of this list decides which label each page belongs to.
     */
    XwplFragment xwplFragment;
    HdplFragment hdplFragment;
    List<Fragment> fragments = new ArrayList<>();
    private static final String TAG = "MyshoucangActivity";
    TabviewpagerAdapter FragAdapter;
    @Override
    public int getContentViewId() {
        // Uses the same layout as MyshoucangActivity, so both screens depend on the same set of
        // bound view ids.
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
        xwplFragment = new XwplFragment();
        hdplFragment = new HdplFragment();
        // The fragments must be in the list before setAdapter runs, because the pager can ask
        // getItem for pages as soon as it has an adapter. With an empty list, fragments.get would
        // throw IndexOutOfBoundsException.
        fragments.add(xwplFragment);
        fragments.add(hdplFragment);
        preTvTitle.setText("我的评论");
        FragAdapter = new TabviewpagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(FragAdapter);
        type1 = getIntent().getIntExtra("type", -1);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面切换后调用
            //position  新的页面位置
            @Override
            public void onPageSelected(int position) {
                // Swiping from page 0 to page 1 calls this with 1. The second label turns
                // title_color at 16sp with the underline drawable, and the first returns to gray06
                // at 15sp with no drawable. getCount limits the pager to positions 0 and 1, so no
                // other case is needed.
                switch (position) {
                    case 0:
                        tvXiwen.setTextColor(getResources().getColor(R.color.title_color));
                        // The single-argument setTextSize uses scaled pixels, so 16 versus 15 is
                        // the only size difference between the selected and unselected labels.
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
    }

    @Override
    public void initdata() throws Exception {
    }

    private void getpl() {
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
        Donet.getInstance().donet(Api.MYHUODONG).params("page", "1").execute(new JsonCallBack<BaseBean<List<HdJingxuan>>>() {

            @Override
            public void onSuccess(BaseBean<List<HdJingxuan>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                Log.i(TAG, "onSuccess: 我的活动" + xwBeanBaseBean);
            }
        });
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
            case R.id.tv_xiwen:
                // The styling is applied before setCurrentItem. When the page actually changes,
                // the pager then calls onPageSelected, which applies the same styling again. Edit
                // this block and the matching listener case together, or the two paths will
                // disagree.
                tvXiwen.setTextColor(getResources().getColor(R.color.title_color));
                tvXiwen.setTextSize(16);
                tvXiwen.setCompoundDrawables(null, null, null, getSwitchDrawable(R.mipmap.xline));
                tvHuodong.setTextColor(getResources().getColor(R.color.gray06));
                tvHuodong.setTextSize(15);
                tvHuodong.setCompoundDrawables(null, null, null, null);
                // If page 0 is already showing, the pager does not change page, and only the
                // styling above takes effect.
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
     * setCompoundDrawables draws a drawable only within its bounds. The bounds are therefore set
     * to the drawable's minimum size; without this the underline would have zero size and not
     * appear. Each call looks the drawable up from resources again.
     */
    private Drawable getSwitchDrawable(int image_id) {
        Drawable img_off = getResources().getDrawable(image_id);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        return img_off;
    }

     /**
      * Serves pages straight from the activity's fragments list. FragmentStatePagerAdapter saves a
      * fragment's state and destroys it when its page leaves the pager's retained range.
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
            // Fixed at 2 to match the two fragments added in initview. A larger count would make
            // getItem index past the end of the list.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Returns whatever the base adapter gives back. After recreation that can be a
            // fragment restored by the manager rather than the list entry.
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }
    }
}
