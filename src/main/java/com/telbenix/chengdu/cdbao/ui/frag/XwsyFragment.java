/*
 * Shows a news list inside a SpringView with pull-to-refresh and load-more, paged by one shared
 * page counter. When id is empty, init builds a banner header and loads from the front-page
 * endpoint, whose response carries both rows and banners. When id is set, it loads from the list
 * endpoint filtered by cid, and no header is built. Both loaders fill the datas list that
 * XwdataAdapter holds, clearing it only when page 1 returns. The banner pager, its indicator dots
 * and the caption text are kept in step through the shared bndatas list.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.telbenix.chengdu.cdbao.adapter.XwdataAdapter;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.XWbanner;
import com.telbenix.chengdu.cdbao.bean.XwBean;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.request.PostRequest;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XwsyFragment extends BaseFragment {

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
     * Chooses the feed: empty or null means the front page with banners, and any other value is
     * sent as cid to the list endpoint. init, onRefresh and onLoadmore all read it, so it has to
     * be set before init runs for the first load to use it.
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

    XwdataAdapter xwdataAdapter;
    /**
     * One-based page number shared by both loaders. Refresh resets it to 1, load-more raises it
     * before the request, and a failed request above page 1 lowers it again. For example, a failed
     * load-more from 2 to 3 falls back to 2, so the next load-more asks for 3 again.
     */
    int page = 1;
    private List<XWbanner> bndatas = new ArrayList<>();// banner数据
    /**
     * The adapter is built on this same list instance, so the loaders change it in place and call
     * notifyDataSetChanged instead of replacing it.
     */
    private List<XwBean> datas = new ArrayList<>();// 新闻数据
    @BindView(R.id.progresslayout)
    LinearLayout progresslayout;

    /**
     * The adapter is attached before any request is sent, because the callbacks notify it as soon
     * as rows arrive.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        page = 1;
        xwdataAdapter = new XwdataAdapter(datas, getContext());
        listview.setAdapter(xwdataAdapter);
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Disabling the SpringView blocks a second gesture until a callback turns it back
                // on, so two requests can't both move page or write datas at once.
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
                // page is raised before the request goes out, and the error callbacks undo this
                // step if the load fails.
                page++;
                if (TextUtils.isEmpty(id)) {
                    getdata();
                } else {
                    getxwdatas();
                }
            }
        });
        // On the first load only the front page gets the banner header; getshowye builds it and
        // then calls getdata itself.
        if (TextUtils.isEmpty(id)) {
            getshowye();
        } else {
            getxwdatas();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Posts page, plus cid when id is set, to the list endpoint. Page 1 results replace the rows,
     * and later pages append, so page 3's rows land after those of pages 1 and 2.
     */
    private void getxwdatas() {
        PostRequest pagere = Donet.getInstance()
                .donet(Api.XWLIEBIAO, getContext())
                .params("page", page);
        if (!TextUtils.isEmpty(id)) {
            pagere.params("cid", id);
        }
        Log.i(TAG, "getxwdatas: 新闻" + id);
        pagere.execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                        super.onSuccess(xwBeanBaseBean, call, response);
                        try {
                            Log.i(TAG, "onSuccess: 新闻数据" + xwBeanBaseBean);
                            // A null body or null data skips the row update but still reaches the
                            // SpringView reset below, leaving the list as it was.
                            if (xwBeanBaseBean != null) {
                                List<XwBean> xwdatas = xwBeanBaseBean.getData();
                                if (xwdatas != null) {
                                    if (page == 1) {
                                        datas.clear();
                                    }
                                    datas.addAll(xwdatas);
                                    xwdataAdapter.notifyDataSetChanged();
                                }
                                if (progresslayout != null) {
                                    progresslayout.setVisibility(View.GONE);
                                }
                            }
                            // Closes whichever pull indicator is open and re-enables gestures. If
                            // a bound view is already null, this throws inside the try and is only
                            // logged.
                            springview.onFinishFreshAndLoad();
                            springview.setEnable(true);
                        } catch (Exception e) {
                            Log.i(TAG, "onSuccess: ", e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only load-more can have moved page past 1, so this undoes that step; a
                        // failed refresh stays on 1.
                        if (page > 1) {
                            page--;
                        }
                        // Bound fields become null after onDestroyView unbinds them, so a late
                        // callback would throw here; the catch absorbs that.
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
     * super receives only a true value. A false hint is dropped, so the superclass never hears
     * that the fragment became hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }
    /**
     * Inflates the banner header and takes its pager, dot row and caption into fields, then starts
     * the front-page load. The header is added to the list only when the list has no header yet.
     */
    private void getshowye() {
        int headerViewsCount = listview.getHeaderViewsCount();
        headview = LayoutInflater.from(getContext()).inflate(R.layout.xw_header_layout, null, false);
        mzBannerView = headview.findViewById(R.id.viewpager);
        mzBannerView.setIndicatorVisible(false);
        linelayout = headview.findViewById(R.id.init_layout);
        tvDesc = headview.findViewById(R.id.tv_desc);
        if (headerViewsCount == 0) {
            listview.addHeaderView(headview);
        }

        // Keeps the dots and the caption matched to the banner now on screen.
        mzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // getdata creates one dot per banner, so a dot's index equals a banner's
                    // index. The dot at position gets yuan_1 and the others yuan_2; with three
                    // banners and position 1, the dots read yuan_2, yuan_1, yuan_2.
                    int childCount = linelayout.getChildCount();
                    for (int i = 0 ; i < childCount; i++) {
                        Log.i(TAG, "onPageScrolled: " + position + "++" + childCount + "+++" + i);
                        ImageView childAt = (ImageView) linelayout.getChildAt(i);
                        if (i == position) {
                            Log.i(TAG, "onPageScrolled: i===" + i);
                            Log.i(TAG, "onPageScrolled: 111111" + childAt.toString());
                            childAt.setImageDrawable(getResources().getDrawable(R.drawable.yuan_1));
                        } else {
                            Log.i(TAG, "onPageScrolled: 222222"  );
                            childAt.setImageDrawable(getResources().getDrawable(R.drawable.yuan_2));
                        }
                    }
                    // A position outside bndatas throws here and is caught below. The dots are
                    // already updated at that point, but the caption keeps its old text.
                    String title = bndatas.get(position).getTitle();
                    Log.i(TAG, "onPageScrolled: 切换title==" + title);
                    tvDesc.setText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the header fields are assigned, because the banner branch of getdata writes
        // into them.
        getdata();

    }

    /**
     * Posts page to the front-page endpoint, whose body holds rows in data and banners in banner.
     * Rows follow the same rule as getxwdatas: page 1 replaces them and later pages append.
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
                                // Any page with a non-empty banner list replaces the banners,
                                // including load-more pages. A null or empty list leaves the
                                // current banners, caption and dots untouched.
                                if (banners != null && banners.size() > 0) {
                                    bndatas.clear();
                                    bndatas.addAll(banners);
                                    // The caption starts on the first banner's title; after that,
                                    // onPageSelected keeps it in step.
                                    tvDesc.setText(bndatas.get(0).getTitle());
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
                                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.yuan_1));
                                        } else {
                                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.yuan_2));
                                        }
                                        // Two dp of padding on the left and right spaces
                                        // neighbouring dots four dp apart.
                                        imageView.setPadding(ScreenUtil.dp2px(2), 0, ScreenUtil.dp2px(2), 0);
                                        linelayout.addView(imageView);
                                    }
                                }
                                if (progresslayout != null) {
                                    progresslayout.setVisibility(View.GONE);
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
                        // This rolls page back the same way as getxwdatas does, so a failed
                        // load-more can be retried at the same page.
                        if (page > 1) {
                            page--;
                        }
                        // The failure path also hides the spinner and shows the no-data text, all
                        // inside a try in case the views are already unbound.
                        try {
                            springview.setEnable(true);
                            springview.onFinishFreshAndLoad();
                            progress1.setVisibility(View.GONE);
                            tvja.setText("暂无数据");
                        } catch (Exception es) {
                            Log.i(TAG, "onError: ", es);
                        }
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getContentViewId, and ButterKnife then binds
        // the annotated fields to it. The Unbinder is stored so onDestroyView can release them.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;


    }

    /**
     * Unbinds the views and empties both lists, so a recreated view starts with no rows or
     * banners; init resets page to 1 for that case.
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
            // Loads through the application context. A 0.4-size thumbnail shows first, the
            // transformed result is cached on disk, and centerCrop fills the view without a fade.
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
                    // Passes the banner's url as both url and strurl, together with its title,
                    // share description and share image.
                    Intent intent = new Intent(context, WebDetailActivity.class);
                    intent.putExtra("url", data.getUrl());
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("desc", data.share_desc);
                    intent.putExtra("shareimg", data.share_img);
                    intent.putExtra("strurl", data.getUrl());
                    context.startActivity(intent);
                }
            });
        }
    }
}
