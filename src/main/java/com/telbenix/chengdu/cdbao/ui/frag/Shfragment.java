/*
 * Shows a horizontal tab strip of category names above a ViewPager of pages and keeps the two in
 * step. On each onResume it builds a new strip adapter, wires tab clicks, and calls gettype.
 * gettype requests the category list from Api.SHTYPE and, on success, fills typedatas with a
 * leading all-items entry followed by the server entries, then builds the pager adapter from that
 * list. Tab position i and page index i both refer to typedatas.get(i). A tab click therefore
 * moves the pager to the same index, and a page change marks the matching tab and scrolls the
 * strip to it.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.adapter.ShFragmentAdapter;
import com.telbenix.chengdu.cdbao.adapter.XwAdapter;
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

public class Shfragment extends BaseFragment {


    @BindView(R.id.cdimg)
    ImageView cdimg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    /**
     * Backs both the strip and the pager. Index 0 is the entry inserted in gettype, so the n-th
     * server entry sits at index n+1; a server list of 3 gives a size of 4.
     */
    List<XwcdBean> typedatas = new ArrayList<>();
    XwAdapter xwAdapter;
    ShFragmentAdapter shFragmentAdapter;
    @BindView(R.id.dh_layout)
    RelativeLayout dhLayout;

    public Shfragment() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_sh_layout;
    }


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already bound the views by the time onResume runs. Each resume makes a
        // new strip adapter over the same typedatas list, so tabs from an earlier load show at
        // once until the new request returns.
        xwAdapter = new XwAdapter(typedatas, getContext());
        xwAdapter.setOnitemclicklisenler(new XwAdapter.Onitemclicklisenler() {
            @Override
            public void onclick(int position) {
                // Before the first successful load the list is empty and the pager has no adapter,
                // so a click at that point is ignored.
                if (typedatas.size() > 0) {
                    viewpager.setCurrentItem(position);
                }
            }
        });
        cdimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        // The strip adapter is attached before gettype starts the request, so the response
        // callback always has an adapter to notify.
        recyclerview.setAdapter(xwAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(lm);
        gettype();
    }

    /**
     * Starts the asynchronous category request and then installs the page listener. The listener
     * is in place before data arrives, and it reads typedatas at the moment a page is selected.
     */
    private void gettype() {
        Donet.getInstance().donet(Api.SHTYPE, getContext()).
                execute(new JsonCallBack<BaseBean<List<XwcdBean>>>() {
                    @Override
                    @SuppressLint("LongLogTag")
                    public void onSuccess(BaseBean<List<XwcdBean>> listBaseBean, Call call, Response response) {

                        super.onSuccess(listBaseBean, call, response);
                        try {
                            Log.i("SelectableRoundedImageView", "onSuccess: 生活类型" + listBaseBean.toString());
                            if (listBaseBean != null) {
                                List<XwcdBean> data = listBaseBean.getData();
                                if (data != null) {
                                    // Clearing first keeps repeated resumes from appending the
                                    // categories again.
                                    typedatas.clear();
                                    // The inserted entry has an empty first argument and the label
                                    // 全部, and it is created already chosen, so tab 0 starts
                                    // highlighted to match page 0.
                                    typedatas.add(new XwcdBean("", "全部", true));
                                    typedatas.addAll(data);
                                    xwAdapter.notifyDataSetChanged();
                                    // A fresh pager adapter is built on each successful load so
                                    // the page count matches the new list size.
                                    shFragmentAdapter = new ShFragmentAdapter
                                            (getChildFragmentManager(), typedatas);
                                    viewpager.setAdapter(shFragmentAdapter);
                                }
                            }
                        } catch (Exception e) {
                            Log.i("SelectableRoundedImageView", "onSuccess: ", e);
                        }
                    }

                });
        // Runs on every resume: the last resume's listener is replaced, not added to.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets chose true only on the selected index and false on every other entry;
                // selecting page 2 of 4 gives false, false, true, false. The strip redraws from
                // these flags.
                for (int i = 0; i < typedatas.size(); i++) {
                    if (position == i) {
                        typedatas.get(i).setChose(true);
                    } else {
                        typedatas.get(i).setChose(false);
                    }
                    xwAdapter.notifyDataSetChanged();
                }
                // Brings the selected tab into view when the page was changed by swiping rather
                // than by a tab click.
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

        // Binds the fields against the root view inflated by the base class from getContentViewId.
        // The unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so bound view fields must not be used after
        // this point.
        unbinder.unbind();
    }


}
