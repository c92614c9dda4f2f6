/*
 * Shows a list of news items in which each row offers a delete action, with a status area for
 * empty and failed loads. init attaches an adapter over datas with delete buttons enabled, then
 * loads the list from Api.XWSC through getxwdatas. A delete click posts the row's id to
 * Api.DELETESC, and on success getxwdatas runs again, so the shown list is always the latest
 * server copy rather than a local edit. getxwdatas keeps the list and the progresslayout,
 * progress1 and tvja views consistent for data, empty data, a null response and an exception.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.adapter.XwdataAdapter;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.XWbanner;
import com.telbenix.chengdu.cdbao.bean.XwBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liaoinstan.springview.widget.SpringView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XwscFragment extends BaseFragment {

    private static final String TAG = "XwsyFragment";
    private String id;
    private MZBannerView mzBannerView;
    private TextView tvDesc;
    private LinearLayout linelayout;
    @BindView(R.id.springview)
    SpringView springview;
    int page = 1;
    private List<XWbanner> bndatas = new ArrayList<>();
    /**
     * Owned by this fragment and wrapped by xwdataAdapter, so it is always cleared and refilled in
     * place.
     */
    private List<XwBean> datas = new ArrayList<>();
    @BindView(R.id.listview)
    ListView listview;
    Unbinder unbinder;
    XwdataAdapter xwdataAdapter;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.tvja)
    TextView tvja;
    @BindView(R.id.progresslayout)
    LinearLayout progresslayout;

    public XwscFragment() {

    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_xwsy;
    }

    /**
     * xwdataAdapter is created in init, so this must only be called after init has run.
     */
    public void setDele(boolean show) {
        xwdataAdapter.setShowdele(show);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        page = 1;
        // Views are bound in onCreateView, and init relies on them. setIsshoucang(true) is applied
        // before the adapter is attached to the list.
        xwdataAdapter = new XwdataAdapter(datas, getContext());
        xwdataAdapter.setIsshoucang(true);
        xwdataAdapter.setOndeleteclickLisenter(new XwdataAdapter.OndeleteclickLisenter() {
            @Override
            public void ondeleteclick(int position) {
                // position indexes datas as the adapter currently sees it, and the item's id is
                // sent as the "id" parameter.
                XwBean xwBean = datas.get(position);
                String id = xwBean.getId();
                Donet.getInstance().donet(Api.DELETESC, getContext())
                        .params("id", id)
                        .execute(new JsonCallBack<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                                super.onSuccess(baseBean, call, response);
                                Log.i(TAG, "onSuccess:删除结果 " + baseBean);
                                // Reloads the whole list instead of removing the row locally, so
                                // the row disappears only once the server no longer returns it.
                                getxwdatas();
                            }
                        });
            }
        });
        listview.setAdapter(xwdataAdapter);
        // The first load starts here, after the adapter is attached, so the callback can notify
        // it.
        getxwdatas();
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
            }
        });


    }

    /**
     * Replaces datas with the server list and sets the status views in one of four ways. A
     * non-empty list hides progresslayout. A null or empty list clears the rows and shows 暂无数据
     * with the spinner hidden. A null bean clears the rows and shows 加载失败. An exception shows 加载失败
     * but leaves the rows as they were.
     */
    private void getxwdatas() {
        Donet.getInstance().donet(Api.XWSC, getContext()).execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                try {
                    Log.i(TAG, "onSuccess: 收藏的新闻数据" + xwBeanBaseBean);
                    if (xwBeanBaseBean != null) {
                        List<XwBean> xwdatas = xwBeanBaseBean.getData();
                        // Both a null list and a zero-size list fall to the empty branch, so an
                        // empty response clears rows left by an earlier load.
                        if (xwdatas != null && xwdatas.size() > 0) {
                            datas.clear();
                            datas.addAll(xwdatas);
                            xwdataAdapter.notifyDataSetChanged();
                            progresslayout.setVisibility(View.GONE);
                        } else {
                            datas.clear();
                            xwdataAdapter.notifyDataSetChanged();
                            progresslayout.setVisibility(View.VISIBLE);
                            progress1.setVisibility(View.GONE);
                            tvja.setText("暂无数据");
                        }
                    } else {
                        datas.clear();
                        xwdataAdapter.notifyDataSetChanged();
                        progresslayout.setVisibility(View.VISIBLE);
                        progress1.setVisibility(View.GONE);
                        tvja.setText("加载失败");

                    }


                } catch (Exception e) {
                    Log.i(TAG, "onSuccess: ", e);
                    // The catch does not touch datas, so rows from an earlier successful load can
                    // remain under the failure text.
                    progresslayout.setVisibility(View.VISIBLE);
                    progress1.setVisibility(View.GONE);
                    tvja.setText("加载失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {

                    // Only the spinner and the text change here. progresslayout keeps its current
                    // visibility, so if an earlier load hid it, the message stays hidden.
                    progress1.setVisibility(View.GONE);
                    tvja.setText("加载失败");
                } catch (Exception es) {
                    Log.i(TAG, "onError: ", es);

                }
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The saved unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Builds and fills one page view of the MZBannerView banner from an XWbanner. createView must
     * run before onBind, because onBind draws into the image view that createView caches.
     */
    public static class BannerViewHolder implements MZViewHolder<XWbanner> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflates with a null parent and caches the imgview child for onBind.
            View view = LayoutInflater.from(context).inflate(R.layout.xw_banner, null);
            mImageView = view.findViewById(R.id.imgview);
            return view;
        }

        @Override
        public void onBind(final Context context, final int position, XWbanner data) {
            // Loads with the application context, so the request is tied to the app rather than
            // the context passed in. thumbnail(0.4f) shows a 40% size version first, and
            // DiskCacheStrategy.RESULT caches the final transformed image.
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getImg_url())
                    .thumbnail(0.4f)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .fitCenter()
                    .dontAnimate()
                    .into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }


}
