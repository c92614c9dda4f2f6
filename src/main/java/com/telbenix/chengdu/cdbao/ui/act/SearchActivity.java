/*
 * Search screen that shows hot keywords and saved history until a search returns results, then
 * swaps to a result list. dosearch is the single path to the server, reached from typing, a
 * history label or a hot keyword row. A non-empty reply for the latest keyword fills datas, hides
 * layout01 and shows springview. It also appends the keyword to lishidatas, which is mirrored to
 * the remenlist labels and saved as JSON under "lishi". Clearing the field or tapping cancel swaps
 * back, and deleimg wipes history both in memory and in storage.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.adapter.XwdataAdapter;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.LishiBean;
import com.telbenix.chengdu.cdbao.bean.RemenBean;
import com.telbenix.chengdu.cdbao.bean.XwBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseActivity {

    private final static String TAG = "SearchActivity";

    @BindView(R.id.edsearch)
    EditText edsearch;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tvremen)
    TextView tvremen;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.listview2)
    ListView listview2;
    @BindView(R.id.tvlishi)
    TextView tvlishi;
    @BindView(R.id.deleimg)
    ImageView deleimg;
    @BindView(R.id.viewline)
    View viewline;
    @BindView(R.id.remenlist)
    LabelsView remenlist;
    @BindView(R.id.layout01)
    RelativeLayout layout01;
    @BindView(R.id.springview)
    SpringView springview;

    /**
     * Backs listview2; it reads datas, which is why datas is cleared and refilled in place rather
     * than replaced.
     */
    XwdataAdapter adapter;
    List<XwBean> datas = new ArrayList<>();
    /**
     * Backs listview with the hot keywords in remendatas, filled once by the request in initview.
     */
    CommonAdapter<RemenBean> remenAdapter;
    List<RemenBean> remendatas = new ArrayList<>();
    /**
     * Kept in insertion order without duplicates; it is the list shown as remenlist labels and the
     * one serialized under "lishi".
     */
    ArrayList<String> lishidatas = new ArrayList<>();  //历史搜索记录
    /**
     * The keyword of the latest search. A reply for an earlier one, such as a prefix typed on the
     * way, is dropped: it neither replaces newer results nor enters history.
     */
    String searching;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }


    @Override
    public void initview() throws Exception {
        adapter = new XwdataAdapter(datas, this);
        listview2.setAdapter(adapter);
        // A value of "0" means no history, because deleimg writes exactly that on clear; it is
        // skipped rather than parsed as JSON.
        String lishi = ToolsUtils.getpf(this, "lishi");
        Log.i(TAG, "initview: " + lishi);
        if (!lishi.equals("0")) {
            // Restores the history that dosearch saves, a LishiBean wrapping lishidatas.
            LishiBean lishiBean = new Gson().fromJson(lishi, LishiBean.class);
            if (lishiBean != null) {
                lishidatas.clear();
                lishidatas.addAll(lishiBean.getLishis());
                remenlist.setLabels(lishidatas);
            }
        }
        // A label tap searches directly and leaves edsearch unchanged.
        remenlist.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                //点击得到文字去搜索
                dosearch(labelText);


            }
        });
        edsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // Emptying the box returns to the hot/history panel but keeps datas; the next
                    // successful search replaces it.
                    springview.setVisibility(View.GONE);
                    layout01.setVisibility(View.VISIBLE);
                } else {
                    // Every edit that leaves text sends a search, so typing a word sends one
                    // request per keystroke; only the reply for the latest one is shown.
                    dosearch(keyword);
                }
            }
        });
        // convert runs on every bind, so a recycled row always gets the listener for the item it
        // now shows.
        listview.setAdapter(remenAdapter = new CommonAdapter<RemenBean>(this, R.layout.item_remen_search, remendatas) {
            @Override
            protected void convert(ViewHolder viewHolder, RemenBean item, int position) {
                viewHolder.setText(R.id.tv_remen, item.getKeyword());
                //点击item去搜索
                viewHolder.setOnClickListener(R.id.tv_remen, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去搜索
                        dosearch(item.getKeyword());
                    }
                });

            }
        });
        // Hot keywords load once per screen; a null or empty list keeps remendatas as it was, here
        // the initial empty list.
        Donet.getInstance().donet(Api.RMSS).execute(new JsonCallBack<BaseBean<List<RemenBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<RemenBean>> listBaseBean, Call call, Response response) {
                super.onSuccess(listBaseBean, call, response);
                if (listBaseBean != null) {
                    Log.i(TAG, "onSuccess: 热门" + listBaseBean.toString());
                    List<RemenBean> data = listBaseBean.getData();
                    if (data != null && data.size() > 0) {
                        remendatas.clear();
                        remendatas.addAll(data);
                        remenAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initdata() throws Exception {

    }

    /**
     * Always asks for page 1 only. It records keyword as the latest search before sending, so the
     * reply check below can tell old replies apart.
     */
    private void dosearch(final String keyword) {
        searching = keyword;
        Donet.getInstance().donet(Api.SOUSUOJIEGOU, this)
                .params("page", "1")
                .params("keyword", keyword).execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<XwBean>> xwBeen, Call call, Response response) {
                super.onSuccess(xwBeen, call, response);
                // Drops a stale reply: once "ab" has been typed after "a", the reply for "a" fails
                // this check. A null bean is also ignored.
                if (xwBeen != null && keyword.equals(searching)) {
                    Log.i(TAG, "onSuccess: 搜索结果" + xwBeen.toString());
                    List<XwBean> data = xwBeen.getData();
                    // Empty results only toast; the panel already showing stays and history is
                    // untouched.
                    if (data != null && data.size() > 0) {
                        springview.setVisibility(View.VISIBLE);
                        datas.clear();
                        datas.addAll(data);
                        layout01.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        //保存历史搜索
                        if (lishidatas.size() == 0) {
                            lishidatas.add(keyword);
                        } else {
                            for (int i = 0; i < lishidatas.size(); i++) {
                                if (keyword.equals(lishidatas.get(i))) {
                                    break;
                                } else {
                                    if (i == (lishidatas.size() - 1)) {
                                        lishidatas.add(keyword);
                                    }
                                }
                            }
                        }
                        // Labels are rebuilt from the whole list each time, and the full list is
                        // then saved.
                        remenlist.setLabels(lishidatas);

                        LishiBean lishiBean = new LishiBean();
                        lishiBean.setLishis(lishidatas);
                        ToolsUtils.savepf(SearchActivity.this, "lishi", new Gson().toJson(lishiBean));
                    } else {
                        showToast("没有搜索到相关结果");
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_cancle, R.id.deleimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Cancel acts in two steps: with the hot/history panel showing it closes the
                // screen; with results showing it clears the box and returns to the panel.
                if (layout01.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    edsearch.setText("");
                    springview.setVisibility(View.GONE);
                    layout01.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.deleimg:
                // Clears memory, storage and labels together; "0" is the marker that initview
                // checks for.
                lishidatas.clear();
                ToolsUtils.savepf(this, "lishi", "0");
                remenlist.setLabels(lishidatas);
                break;
        }
    }
}
