/*
 * Shows a list of topic rows in a SpringView with pull-to-refresh and load-more, paged by one
 * shared page counter. Each row shows a title, time, visit count and first image, and tapping it
 * opens ZhuanTiActivity with the row's id and title. init wires the adapter and gestures but sends
 * no request. onResume loads page 1 when an id is set, and the gestures use the cid-filtered list
 * endpoint in that case or the front-page endpoint otherwise. Rows collect in the datas list the
 * adapter holds, which is cleared only when page 1 returns.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.XWbanner;
import com.telbenix.chengdu.cdbao.bean.XwBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.ui.act.ZhuanTiActivity;
import com.telbenix.chengdu.cdbao.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.request.PostRequest;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XwztFragment extends BaseFragment {

    private static final String TAG = "XwsyFragment";
    private MZBannerView mzBannerView;
    @BindView(R.id.springview)
    public SpringView springview;

    @BindView(R.id.tvja)
    TextView tvja;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.listview)
    ListView listview;

    private View headview;

    private LinearLayout linelayout;
    private TextView tvDesc;

    /**
     * Topic category id. onResume fetches only when it is non-empty, so without it nothing loads
     * until the user pulls.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_xwsy;
    }

    Unbinder unbinder;

    CommonAdapter<XwBean> xwdataAdapter;
    /**
     * One-based page number. Refresh and onResume set it to 1, load-more raises it before the
     * request, and a failed request above page 1 lowers it again.
     */
    int page = 1;
    private List<XWbanner> bndatas = new ArrayList<>();// banner数据
    private List<XwBean> datas = new ArrayList<>();// 新闻数据
    @BindView(R.id.progresslayout)
    LinearLayout progresslayout;

    @Override
    public void init(Bundle savedInstanceState) {
        page = 1;
        // The adapter wraps datas itself, so the loaders change that list in place and then notify
        // instead of replacing it.
        xwdataAdapter = new CommonAdapter<XwBean>(getContext(), R.layout.item_xw_zt, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, final XwBean item, int position) {
                viewHolder.setText(R.id.tv_title, item.getTitle());
                viewHolder.setText(R.id.tv_time, item.getPush_time_str());
                viewHolder.setText(R.id.tv_zan, item.getVisit());
                ImageView img = viewHolder.getView(R.id.img0);
                // Only the first entry of imgs is shown, loaded through the glideimg helper.
                glideimg(item.getImgs().get(0), img);
                // The listener is set again on every bind, so its captured item is the row now
                // shown by this recycled view, not an earlier one.
                viewHolder.setOnClickListener(R.id.boot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getId());
                        bundle.putString("title", item.getTitle());
                        startActivity(ZhuanTiActivity.class, bundle);
                    }
                });
            }
        };
        listview.setAdapter(xwdataAdapter);
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Disabling the SpringView holds off another gesture until a callback turns it
                // back on.
                springview.setEnable(false);
                page = 1;
                if (TextUtils.isEmpty(id)) {
                    getdata();
                } else {
                    getxwdatas();
                }
            }

            @Override
            public void onLoadmore() {
                springview.setEnable(false);
                // page is raised first, and the error callbacks lower it again if the load fails.
                page++;
                if (TextUtils.isEmpty(id)) {
                    getdata();
                } else {
                    getxwdatas();
                }
            }
        });
    }

    /**
     * Refetches page 1 on every resume, including a return from ZhuanTiActivity, so the rows are
     * replaced rather than a loaded page appended again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(id)) {
            Log.i(TAG, "onResume: ===空");
        } else {
            page = 1;
            getxwdatas();
        }
    }


    /**
     * Hides the loading panel at once, then posts page, plus cid when id is set, to the list
     * endpoint. Page 1 replaces the rows and later pages append.
     */
    private void getxwdatas() {
        if (progresslayout != null) {
            progresslayout.setVisibility(View.GONE);
        }
        PostRequest pagere = Donet.getInstance()
                .donet(Api.XWLIEBIAO, getContext())
                .params("page", page);
        if (!TextUtils.isEmpty(id)) {
            pagere.params("cid", id);
        }
        Log.i(TAG, "getxwdatas: 专题" + id);
        pagere.execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                try {
                    Log.i(TAG, "onSuccess: 专题数据" + xwBeanBaseBean);
                    if (xwBeanBaseBean != null) {
                        List<XwBean> xwdatas = xwBeanBaseBean.getData();
                        if (xwdatas != null) {
                            if (page == 1) {
                                datas.clear();
                            }
                            if (progresslayout != null) {
                                progresslayout.setVisibility(View.GONE);
                            }
                            datas.addAll(xwdatas);
                            xwdataAdapter.notifyDataSetChanged();


                        }

                    }
                    // A parsed response with a null body or null data still releases the gesture
                    // here, leaving the rows unchanged.
                    springview.onFinishFreshAndLoad();
                    springview.setEnable(true);
                } catch (Exception e) {
                    Log.i(TAG, "onSuccess: ", e);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only load-more can have moved page past 1, so a failed refresh stays on 1 and a
                // failed load-more can be retried at the same page.
                if (page > 1) {
                    page--;
                }
                // Bound fields become null after onDestroyView, so a late callback throws here and
                // is silently absorbed.
                try {
                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                    progress1.setVisibility(View.GONE);
                    tvja.setText("暂无数据");
                } catch (Exception es) {
                }
            }
        });
    }


    /**
     * Any page whose response has a non-empty banner list replaces the banners; a null or empty
     * one keeps the old ones. No banner header is built here, so without it only the rows load.
     */
    private void getdata() {
        Donet.getInstance()
                .donet(Api.XWSHOUYE, getContext())
                .params("page", page)
                .execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                        super.onSuccess(xwBeanBaseBean, call, response);
                        try {
                            Log.i(TAG, "onSuccess: 新闻首页" + xwBeanBaseBean);
                            if (xwBeanBaseBean != null) {
                                List<XWbanner> banners = xwBeanBaseBean.getBanner();
                                List<XwBean> xwdatas = xwBeanBaseBean.getData();
                                if (xwdatas != null) {
                                    if (page == 1) {
                                        datas.clear();
                                    }
                                    datas.addAll(xwdatas);
                                    xwdataAdapter.notifyDataSetChanged();
                                }
                                // Checking tvDesc gates the whole banner branch, including its use
                                // of mzBannerView and linelayout, on the header fields having been
                                // assigned.
                                if (banners != null && banners.size() > 0 && tvDesc != null) {
                                    bndatas.clear();
                                    bndatas.addAll(banners);
                                    // Here the caption shows the first banner's desc, not its
                                    // title.
                                    tvDesc.setText(bndatas.get(0).getDesc());
                                    mzBannerView.setPages(bndatas, new MZHolderCreator<BannerViewHolder>() {
                                        @Override
                                        public BannerViewHolder createViewHolder() {
                                            return new BannerViewHolder();
                                        }
                                    });
                                    // 轮播指示点
                                    linelayout.removeAllViews();
                                    for (int i = 0; i < banners.size(); i++) {
                                        ImageView imageView = new ImageView(getContext());
                                        if (i == 0) {
                                            imageView.setImageResource(R.drawable.yuan_1);
                                        } else {
                                            imageView.setImageResource(R.drawable.yuan_2);
                                        }
                                        imageView.setPadding(ScreenUtil.dp2px(2), 0, ScreenUtil.dp2px(2), 0);
                                        linelayout.addView(imageView);
                                    }
                                }

                            }
                            springview.setEnable(true);
                            springview.onFinishFreshAndLoad();
                        } catch (Exception e) {
                            Log.i(TAG, "onSuccess: ", e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure this path only releases the gesture; it leaves the spinner
                        // and the empty-state text as they are.
                        if (page > 1) {
                            page--;
                        }
                        try {
                            springview.setEnable(true);
                            springview.onFinishFreshAndLoad();
                        } catch (Exception es) {
                            Log.i(TAG, "onError: ", es);
                        }
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getContentViewId, and ButterKnife binds the
        // fields to it; the Unbinder is kept for onDestroyView.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;


    }

    /**
     * Unbinds the views and empties both lists, so a recreated view starts empty.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        datas.clear();
        bndatas.clear();
    }

    /**
     * createView has to run before onBind, because onBind loads into and listens on the image view
     * that createView stores.
     */
    public static class BannerViewHolder implements MZViewHolder<XWbanner> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.xw_banner, null);
            mImageView = view.findViewById(R.id.imgview);
            return view;
        }

        @Override
        public void onBind(final Context context, int i, final XWbanner data) {
            // Loads through the application context, showing a 0.4-size thumbnail first and
            // caching the cropped result on disk.
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getImg_url())
                    .thumbnail(0.4f)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .dontAnimate()
                    .into(mImageView);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url;
                    // The news page url is built from the banner id. A non-empty app token is
                    // appended as a query parameter, so id 7 with token abc gives HTML_NEWS
                    // followed by &id=7&token=abc.
                    if (TextUtils.isEmpty(App.getInstance().token)) {
                        url = Api.HTML_NEWS + "&id=" + data.getId();
                    } else {
                        url = Api.HTML_NEWS + "&id=" + data.getId() + "&token=" + App.getInstance().token;
                    }
                    // The same built url goes into both url and strurl, together with the banner's
                    // title, share description and share image.
                    Intent intent = new Intent(context, WebDetailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("desc", data.share_desc);
                    intent.putExtra("shareimg", data.share_img);
                    intent.putExtra("strurl", url);
                    context.startActivity(intent);
                }
            });
        }
    }

}
