/*
 * Shows the HdplBean items fetched from Api.HDPL in a ListView, and shows the noshoucang image
 * instead when the reply carries no list. init builds the adapter over the fragment's own datas
 * list and starts one request. The success callback refills that same list in place and tells the
 * adapter to redraw. Views are bound in onCreateView and released in onDestroyView.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.adapter.PlAdapter2;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.HdplBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HdplFragment extends BaseFragment {
    private static final String TAG = "XwplFragment";
    Unbinder unbinder;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.noshoucang)
    ImageView noshoucang;
    PlAdapter2 adapter;
    /**
     * The adapter is built over this list, so it is changed in place rather than replaced;
     * assigning a new list would leave the adapter drawing the old one.
     */
    List<HdplBean> datas = new ArrayList<>();


    @Override
    public int getContentViewId() {
        return R.layout.frag_xwpl;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        adapter = new PlAdapter2(datas,getContext());
        listview.setAdapter(adapter);

            // Only onSuccess is overridden here, so this fragment adds no handling of its own for
            // a failed request.
            Donet.getInstance().donet(Api.HDPL).execute(new JsonCallBack<BaseBean<List<HdplBean>>>() {
                @Override
                public void onSuccess(BaseBean<List<HdplBean>> listBaseBean, Call call, Response response) {
                    super.onSuccess(listBaseBean, call, response);
                    try {
                        Log.i(TAG, "onSuccess: 新闻评论" + listBaseBean.toString());
                        if(listBaseBean!=null){
                            List<HdplBean> data = listBaseBean.getData();
                            // A null list shows the image. An empty but non-null list still takes
                            // this branch, so the rows are cleared and the image is hidden.
                            if(data!=null){
                                datas.clear();
                                datas.addAll(data);
                                adapter.notifyDataSetChanged();
                                noshoucang.setVisibility(View.GONE);
                            }else{
                                noshoucang.setVisibility(View.VISIBLE);
                            }
                        }
                    }catch (Exception es){
                        // Exceptions during the update are logged and dropped, leaving the views
                        // as they were when the failure happened.
                        Log.i(TAG, "onSuccess: ",es);
                    }
                }
            });


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, after the base class has produced the root view, is what fills listview
        // and noshoucang; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; a second call would throw.
        unbinder.unbind();
    }



}
