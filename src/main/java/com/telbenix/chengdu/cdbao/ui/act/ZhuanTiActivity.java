/*
 * Loads one item by the id from the starting intent and shows its description, image, time and
 * visit count above a horizontal strip of tabs and a ViewPager with one page per tab. initview
 * wires both views to the shared types list before any data arrives. A single request then fills
 * the header and rebuilds types from the response's cids. Tab clicks move the pager, and page
 * changes move the chosen flag in types and scroll the strip, so the two views stay in step
 * through that one list. The fragment adapter is created only after types is filled, since it is
 * given that list.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.adapter.XwdataAdapter;
import com.telbenix.chengdu.cdbao.adapter.ZtAdapter;
import com.telbenix.chengdu.cdbao.adapter.ZtFragmentAdapter;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.XwBean;
import com.telbenix.chengdu.cdbao.bean.ZtBean;
import com.telbenix.chengdu.cdbao.bean.ZtTpBean;
import com.telbenix.chengdu.cdbao.bean.Zttypes;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZhuanTiActivity extends BaseActivity {

    private static final String TAG = "ZhuanTiActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img0)
    ImageView img0;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_likes)
    TextView tvLikes;
    @BindView(R.id.view1)
    View view1;

    private String id;
    @BindView(R.id.remen_layout)
    LinearLayout remenLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    ZtAdapter ztAdapter;
    /**
     * Backs both the tab strip and the fragment pager. Index 0 is marked chosen when the list is
     * filled, and onPageSelected afterwards leaves only the selected index marked.
     */
    List<Zttypes> types = new ArrayList<>();
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    ZtFragmentAdapter ztFragmentAdapter;
    int page = 1;
    private List<XwBean> datas = new ArrayList<>();
    XwdataAdapter xwdataAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_zhuan_ti;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    @Override
    public void initview() throws Exception {

        // The adapter holds this same types list, so clearing and refilling the list in the
        // response and calling notifyDataSetChanged is enough to redraw the tabs.
        ztAdapter = new ZtAdapter(types, ZhuanTiActivity.this);
        ztAdapter.setOnitemclicklisenler(new ZtAdapter.Onitemclicklisenler() {
            @Override
            public void onclick(int position) {
                // A click is forwarded only once types has entries; the pager adapter is set in
                // the same step that fills the list.
                if (types.size() > 0) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        recyclerView.setAdapter(ztAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        // A missing title leaves the title view empty, since TextView.setText treats null as empty
        // text.
        id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        Log.i(TAG, "initview: " + title);
        tvtitle.setText(title);
        // The id is also stored on the App singleton, where code outside this screen can read it
        // without the intent.
        App.getInstance().ztid = id;
        xwdataAdapter = new XwdataAdapter(datas, this);

        // The answer is read as a BaseBean wrapping ZtTpBean. A status other than 1 only shows the
        // server message as a toast and leaves the views as they were.
        Donet.getInstance().donet(Api.ZHUANGTI, this).params("id", id).execute(new JsonCallBack<BaseBean<ZtTpBean>>() {
            @Override
            public void onSuccess(BaseBean<ZtTpBean> listBaseBean, Call call, Response response) {
                super.onSuccess(listBaseBean, call, response);
                try {
                    Log.i(TAG, "onSuccess: 类型列表" + listBaseBean);
                    if (listBaseBean != null) {
                        ZtTpBean data = listBaseBean.getData();
                        int status = listBaseBean.getStatus();
                        if (status != 1) {
                            showToast(listBaseBean.getMsg());
                        } else {
                            if (data != null) {
                                tvContent.setText(data.getDesc());
                                glideimg(data.getImg_url(), img0);
                                tvTime.setText(data.getPush_time_str());
                                tvLikes.setText(data.getVisit());
                                // Example: cids with three entries give three Zttypes with the
                                // first marked chosen, three tabs and three pager pages. A null or
                                // empty cids keeps the previous tabs and pager.
                                if (data.getCids() != null && data.getCids().size() > 0) {
                                    types.clear();
                                    for (int i = 0; i < data.getCids().size(); i++) {
                                        types.add(new Zttypes(data.getCids().get(i)));
                                    }
                                    types.get(0).setChose(true);
                                    ztAdapter.notifyDataSetChanged();
                                    // A new fragment adapter is built on each successful answer so
                                    // that the pager's page count matches the refilled types list.
                                    ztFragmentAdapter = new ZtFragmentAdapter(getSupportFragmentManager(), types);
                                    viewPager.setAdapter(ztFragmentAdapter);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception while filling the views, such as a null field in the answer,
                    // is only logged, and the screen keeps whatever it showed before.
                    Log.i(TAG, "onSuccess: ", e);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Example: with three types and page 2 selected, entries 0 and 1 are unmarked and
                // entry 2 is marked, so the strip highlights the third tab.
                for (int i = 0; i < types.size(); i++) {
                    if (position == i) {
                        types.get(i).setChose(true);
                    } else {
                        types.get(i).setChose(false);
                    }
                    ztAdapter.notifyDataSetChanged();
                }
                // Keeps the highlighted tab on screen when the user swipes to a page whose tab has
                // scrolled out of the horizontal strip.
                recyclerView.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initdata() throws Exception {
        Log.i(TAG, "initdata: " + id);
    }


    private void getdata() {
        Donet.getInstance().donet(Api.ZHUANGTI, this).params("id", id).params("page", "" + page).execute(new JsonCallBack<BaseBean<ZtBean>>() {
            @Override
            public void onSuccess(BaseBean<ZtBean> ztBeanBaseBean, Call call, Response response) {
                super.onSuccess(ztBeanBaseBean, call, response);
                try {
                    Log.i(TAG, "onSuccess: 专题列表" + ztBeanBaseBean);
                    ZtBean data = ztBeanBaseBean.getData();
                    if (ztBeanBaseBean.getStatus() != 1 || data == null) {
                        showToast(ztBeanBaseBean.getMsg());
                    } else {
                        tvContent.setText(data.getContent());
                        glideimg(data.getImg_url(), img0);
                        tvTime.setText(data.getPush_time_str());
                        tvLikes.setText(data.getVisit());
                        List<XwBean> lists = ztBeanBaseBean.getLists();
                        if (lists != null && lists.size() > 0) {
                            if (page == 1) {
                                datas.clear();
                            }
                            datas.addAll(lists);
                            xwdataAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, "onSuccess: ", e);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                break;
        }
    }

}
