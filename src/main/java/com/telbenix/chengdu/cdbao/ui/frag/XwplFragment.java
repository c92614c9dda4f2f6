/*
 * Loads a list of entries from Api.XWPL once in init and shows them in a ListView. The adapter
 * wraps datas and is attached before the request, so the response only has to refill datas and
 * notify it. When the response has no data list, the noshoucang image is shown instead.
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
import com.telbenix.chengdu.cdbao.adapter.PlAdapter;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.XwPlBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XwplFragment extends BaseFragment {
    private static final String TAG = "XwplFragment";
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.noshoucang)
    ImageView noshoucang;
    Unbinder unbinder;
    /**
     * Owned by this fragment and wrapped by adapter, so it is changed in place rather than
     * replaced.
     */
    List<XwPlBean> datas = new ArrayList<>();
    PlAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.frag_xwpl;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // init uses the bound listview, so it depends on onCreateView having bound the views
        // first.
        adapter = new PlAdapter(datas, getContext());
        listview.setAdapter(adapter);
        Donet.getInstance().donet(Api.XWPL).execute(new JsonCallBack<BaseBean<List<XwPlBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<XwPlBean>> listBaseBean, Call call, Response response) {
                super.onSuccess(listBaseBean, call, response);
                try {
                    Log.i(TAG, "onSuccess: 新闻评论" + listBaseBean.toString());
                    if (listBaseBean != null) {
                        List<XwPlBean> data = listBaseBean.getData();
                        // A non-null but empty list still takes this branch, which hides the
                        // placeholder and leaves an empty list. A null bean changes neither view.
                        if (data != null) {
                            datas.clear();
                            datas.addAll(data);
                            adapter.notifyDataSetChanged();
                            // The placeholder is hidden only after the list has been refilled, so
                            // the image and the rows are never both shown after a successful load.
                            noshoucang.setVisibility(View.GONE);
                        } else {
                            noshoucang.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    Log.i(TAG, "onSuccess: ", e);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding made here is released in onDestroyView through the saved unbinder.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
