/*
 * Shows a horizontal tab strip of category names above a ViewPager and keeps the two in step,
 * loading the categories from Api.XWTYPE. Setup, the request and the page listener all happen once
 * in init rather than on every resume. A successful response refills typedatas with a leading
 * all-items entry plus the server entries, notifies the strip and builds the pager adapter from
 * the same list. Tab index i and page index i therefore both refer to typedatas.get(i). A
 * search_layout click opens SearchActivity through onViewClicked.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.adapter.XwAdapter;
import com.telbenix.chengdu.cdbao.adapter.XwFragmentAdapter;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.XwcdBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.ui.act.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Xwfragment extends BaseFragment {


    @BindView(R.id.cdimg)
    ImageView cdimg;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    Unbinder unbinder;
    XwAdapter xwAdapter;
    /**
     * Shared by the strip and the pager. Index 0 is the inserted all-items entry, so server entry
     * n is at index n+1; 5 server categories give 6 tabs and 6 pages.
     */
    List<XwcdBean> typedatas = new ArrayList<>();
    XwFragmentAdapter xwFragmentAdapter;
    @BindView(R.id.dh_layout)
    RelativeLayout dhLayout;

    public Xwfragment() {

    }


    @Override
    public int getContentViewId() {
        return R.layout.frag_xw;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }

    @Override
    public void init(Bundle savedInstanceState) {

        // init works on bound views, so it must run after onCreateView has bound them. The strip
        // adapter is created and attached before the request so the callback can notify it.
        xwAdapter = new XwAdapter(typedatas, getContext());
        xwAdapter.setOnitemclicklisenler(new XwAdapter.Onitemclicklisenler() {
            @Override
            public void onclick(int position) {

                // The list is empty until the first successful response, and the pager has no
                // adapter before then, so early clicks do nothing.
                if (typedatas.size() > 0) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        recyclerview.setAdapter(xwAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(lm);
        // The categories are requested once per init, so they are not reloaded when the fragment
        // is only resumed.
        Donet.getInstance().donet(Api.XWTYPE, getContext())
                .execute(new JsonCallBack<BaseBean<List<XwcdBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<XwcdBean>> listBaseBean, Call call, Response response) {
                        super.onSuccess(listBaseBean, call, response);
                        try {
                            Log.i("ContentValues", "onSuccess: 类型列表" + listBaseBean);
                            if (listBaseBean != null) {

                                List<XwcdBean> data = listBaseBean.getData();

                                if (data != null) {

                                    // Clearing before adding means a repeated response replaces
                                    // the categories instead of appending duplicates.
                                    typedatas.clear();

                                    // This entry is created with chose set true, so tab 0 is
                                    // highlighted to match the pager's initial page 0.
                                    typedatas.add(new XwcdBean("", "全部", true));

                                    typedatas.addAll(data);
                                    xwAdapter.notifyDataSetChanged();

                                    // The pager adapter is built only once data exists, so its
                                    // page count equals typedatas.size() at that moment.
                                    xwFragmentAdapter = new XwFragmentAdapter(getChildFragmentManager(), typedatas);
                                    viewPager.setAdapter(xwFragmentAdapter);

                                }
                            }
                        } catch (Exception e) {
                            Log.i("ContentValues", "onSuccess: ", e);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Nothing here is changed on failure, so the strip and pager keep what
                        // they held, which is nothing on a first load.
                        super.onError(call, response, e);
                    }
                });


        // Added once per init with no clearing, since init creates this listener only once for the
        // bound pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the selected index as chosen and every other entry as not chosen;
                // choosing page 1 of 3 gives false, true, false. The strip redraws from these
                // flags.
                for (int i = 0; i < typedatas.size(); i++) {
                    if (position == i) {
                        typedatas.get(i).setChose(true);
                    } else {
                        typedatas.get(i).setChose(false);
                    }
                    xwAdapter.notifyDataSetChanged();
                }
                // Keeps the highlighted tab visible when the page changes by a swipe.
                recyclerview.scrollToPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder saved here is used in onDestroyView to release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Routes bound click targets by view id. Only search_layout has a case, and it opens
     * SearchActivity.
     */
    @OnClick({R.id.search_layout, R.id.cdimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                startActivity(SearchActivity.class);
                break;
        }
    }
}
