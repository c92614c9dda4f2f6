/*
 * Shows a pull-to-refresh list of news-style rows loaded page by page. With no id set, onResume
 * takes the home path: getshowye adds a list header holding a banner carousel, a dot row, a
 * caption and a horizontal strip of hot items, then getsydata loads the SHSHOUYE endpoint. With an
 * id set, getxwdatas loads SHLIST filtered by that id. Both loaders share the page counter, the
 * datas list and its adapter: page 1 replaces the rows, later pages append, and a failed request
 * steps the page back. setId has to run before onResume, because onResume picks the path from id.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telbenix.chengdu.cdbao.adapter.ZrAdapter;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.ShHotBean;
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

/**
 * The list and the header share one set of fields, so any method that touches the header needs
 * getshowye to have run once.
 */
public class ShengsyFragment extends BaseFragment {

    @BindView(R.id.springview)
    SpringView springview;

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are only usable between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.progresslayout)
    LinearLayout progresslayout;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.tvja)
    TextView tvja;
    private RecyclerView recyclerView;
    private LinearLayout linelayout;
    private LinearLayout boot2;
    private TextView tvDesc;
    private MZBannerView mzBannerView;
    private static final String TAG = "ShengsyFragment";
    /**
     * The page number sent as the "page" parameter. The spring listener changes it, and both
     * loaders read it to decide between replacing and appending.
     */
    int page = 1;
    /**
     * Banner items behind the carousel pages; onPageScrolled also reads it by position to set the
     * caption.
     */
    private List<XWbanner>bndatas=new ArrayList<>();
    /**
     * Backs xwdataAdapter. It is changed in place and never reassigned, so the adapter built in
     * init keeps seeing the current rows.
     */
    private List<XwBean>datas=new ArrayList<>();
    XwdataAdapter xwdataAdapter;
    private ZrAdapter zrAdapter;
    /**
     * Hot items shown by zrAdapter in the header strip, replaced as a whole when a response
     * carries a non-empty hot list.
     */
    List<ShHotBean> shhots=new ArrayList<>();
    /**
     * Null or empty selects the home path; otherwise the value is sent as "cid" with each SHLIST
     * request.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_xwsy;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        page=1;
        // The adapter holds the datas list itself, so notifyDataSetChanged after changing datas is
        // enough to redraw.
        xwdataAdapter = new XwdataAdapter(datas, getContext());
        listview.setAdapter(xwdataAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so data reloads from page 1 each time the fragment comes back, and
        // the spring listener is set again.
        page=1;
        if(TextUtils.isEmpty(id)){//判断id为空不为空
            getshowye();
        }else {
            getxwdatas();
        }

        // Both gestures reload the path taken above: SHSHOUYE without an id, SHLIST with one.
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                springview.setEnable(false);
                page=1;
                if(TextUtils.isEmpty(id)){
                    getsydata();
                }else {
                    getxwdatas();
                }

            }

            @Override
            public void onLoadmore() {
                // The page is raised before the request and lowered again if the request fails.
                page++;
                if(TextUtils.isEmpty(id)){
                    getsydata();
                }else {
                    getxwdatas();
                }
            }
        });

    }

    private void getxwdatas()
    {
        // Builds the SHLIST POST with the current page. It is read at call time, so a load-more
        // sends the page already raised by onLoadmore.
        PostRequest post = Donet.getInstance().donet(Api.SHLIST, getContext()).params("page", page);

        // cid is attached only for a non-empty id; without it the request carries just the page.
        if(!TextUtils.isEmpty(id)){
            post.params("cid",id);
        }
        Log.i(TAG, "getxwdatas: "+id);
        post.execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                try {
                    Log.i(TAG, "onSuccess: 生活列表数据"+xwBeanBaseBean);
                    // A null body changes no rows, leaves the progress layout showing and still
                    // ends the spring animation below.
                    if (xwBeanBaseBean!=null) {
                        List<XWbanner> banner = xwBeanBaseBean.getBanner();
                        List<XwBean> xwdatas = xwBeanBaseBean.getData(); //数据

                        // A null list keeps the old rows. Page 1 replaces the rows; later pages
                        // append.
                        if (xwdatas != null) {//列表数据
                            if(page ==1){
                                datas.clear();
                            }
                            datas.addAll(xwdatas);
                            xwdataAdapter.notifyDataSetChanged();
                        }
                        // Hidden after any non-null response, even one whose data list is null.
                        progresslayout.setVisibility(View.GONE);
                    }
                    // Re-enables the spring view that onRefresh disabled and ends the refresh or
                    // load-more animation.
                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                } catch (Exception e) {
                    Log.i(TAG, "onSuccess: ",e);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only pages above 1 are stepped back. If a load-more from page 2 to 3 fails, page
                // returns to 2, so the next load-more asks for 3 again; a failed refresh stays on
                // page 1.
                if(page>1){
                    page--;
                }
                // ButterKnife's unbind sets bound fields to null, so a reply that arrives after
                // onDestroyView skips the view updates.
                if (springview!=null) {
                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                    // Shows the no-data text and hides the spinner inside the progress layout.
                    tvja.setText("暂无数据");
                    progress1.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getshowye() {
        // The list keeps its first header, and the fields below keep pointing into it.
        if(listview.getHeaderViewsCount()>0){
            getsydata();
            return;
        }
        // Inflated with no parent; addHeaderView attaches it to the list below.
        View headview = LayoutInflater.from(getContext()).inflate(R.layout.xw_header_layout, null, false);
        // The hot-items section, made visible only once a response brings hot items.
        boot2 = headview.findViewById(R.id.boot2);

        recyclerView = headview.findViewById(R.id.recyclerview);
        zrAdapter = new ZrAdapter(getContext(), shhots);
        recyclerView.setAdapter(zrAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        // Hot items scroll sideways under the banner.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);

        mzBannerView=headview.findViewById(R.id.viewpager);
        mzBannerView.setIndicatorVisible(false);
        linelayout=headview.findViewById(R.id.init_layout);
        tvDesc=headview.findViewById(R.id.tv_desc);
        int headerViewsCount=listview.getHeaderViewsCount();
        // Same header-count guard as above, so at most one header is added by this method.
        if(headerViewsCount==0){
            listview.addHeaderView(headview);
        }
        // Keeps the dots and the caption in step with the banner position.
        mzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The dot at the current position gets yuan_1 and every other dot gets yuan_2.
                // With four dots and position 2, the third dot is filled.
                for (int i = 0; i < linelayout.getChildCount(); i++) {
                    ImageView imageView=(ImageView) linelayout.getChildAt(i);
                    if(i==position){
                        imageView.setImageResource(R.drawable.yuan_1);
                    }else {
                        imageView.setImageResource(R.drawable.yuan_2);
                    }
                }
                // The caption is looked up in bndatas at the same position the dot loop used.
                tvDesc.setText(bndatas.get(position).getTitle());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Loads data once the header views exist, because getsydata writes into them.
        getsydata();
    }

    private void getsydata()
    {
        // SHSHOUYE request with only the page, never a cid; the reply also fills the banner and
        // hot-items header.
        Donet.getInstance().donet(Api.SHSHOUYE,getContext()).params("page",page).execute(new JsonCallBack<BaseBean<List<XwBean>>>() {//生活首页
            @Override
            public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                try {
                    Log.i(TAG, "onSuccess: 生活首页" + xwBeanBaseBean);
                    if (xwBeanBaseBean != null) {
                        List<XWbanner> banner = xwBeanBaseBean.getBanner();
                        List<XwBean> xwdatas = xwBeanBaseBean.getData(); //数据
                        List<ShHotBean> hot = xwBeanBaseBean.getHot();

                        // A null or empty hot list keeps the previous items, and boot2 stays
                        // visible once it has been shown.
                        if (hot != null && hot.size() > 0) {
                            boot2.setVisibility(View.VISIBLE);
                            shhots.clear();
                            shhots.addAll(hot);
                            zrAdapter.notifyDataSetChanged();
                        }
                        if (xwdatas != null) {//首页数据
                            // Page 1 replaces the rows and later pages append, the same rule as
                            // getxwdatas.
                            if(page ==1){
                                datas.clear();
                            }
                            datas.addAll(xwdatas);
                            xwdataAdapter.notifyDataSetChanged();
                        }

                        // The banner is rebuilt only when the reply carries banners; the caption
                        // starts at the first item to match the first page.
                        if (banner != null && banner.size() > 0) {
                            bndatas.clear();
                            bndatas.addAll(banner);
                            tvDesc.setText(bndatas.get(0).getTitle());
                            //轮播
                            mzBannerView.setPages(bndatas, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                            // Old dots are removed before one dot per banner is added, so the dot
                            // count matches bndatas. The first dot starts filled.
                            linelayout.removeAllViews();
                            for (int i = 0; i < banner.size(); i++) {
                                // Built on the application context, not the fragment's.
                                ImageView imageView = new ImageView(App.getInstance().getApplicationContext());
                                if (i == 0) {
                                    imageView.setImageResource(R.drawable.yuan_1);
                                } else {
                                    imageView.setImageResource(R.drawable.yuan_2);
                                }
                                // 2dp of space on each side of a dot.
                                imageView.setPadding(ScreenUtil.dp2px(2),0,ScreenUtil.dp2px(2),0);
                                linelayout.addView(imageView);
                            }



                        }
                        // Hidden whenever a non-null body arrives, whether or not it held banners.
                        progresslayout.setVisibility(View.GONE);
                    }

                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                } catch (Exception e) {
                    Log.i(TAG, "onSuccess: ",e);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(page>1){
                    page--;
                }
                if (springview!=null) {
                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                    tvja.setText("暂无数据");
                    progress1.setVisibility(View.GONE);
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // BaseFragment inflates the layout given by getContentViewId, and ButterKnife then fills
        // the @BindView fields from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clears the rows and banners so a recreated view starts empty; the next onResume loads
        // them again.
        datas.clear();
        bndatas.clear();
    }

    /**
     * Static, so the holder keeps no reference to the fragment; it gets a Context only through its
     * callbacks.
     */
    public static class BannerViewHolder implements MZViewHolder<XWbanner> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.xw_banner, null);
            // Kept so that onBind can load into the image view that this holder created.
            mImageView = view.findViewById(R.id.imgview);
            return view;
        }

        @Override
        public void onBind(Context context, int position, XWbanner data) {
            // 数据绑定
            Glide.with(App.getInstance().getApplicationContext()).load(data.getImg_url()).thumbnail(0.4f).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                    .dontAnimate().into(mImageView);


            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the banner's page in WebDetailActivity. The URL goes under both "url"
                    // and "strurl", with the title and the share text and image alongside.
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
