/*
 * Shows a pull-to-refresh list that loads the SHLIST endpoint page by page, filtered by the id
 * given through setId when one is set. onResume, refresh and load-more all go through getxwdatas,
 * which share the page counter and the datas list behind one adapter: page 1 replaces the rows,
 * later pages append, and a failure steps the page back. getshowye builds a header with a banner
 * carousel, dot row and caption and fills it from SHSHOUYE, and BannerViewHolder loads each banner
 * image with Glide.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * The list logic matches the category path of the other fragment; onResume here never branches on
 * id.
 */
public class ShengsyFragment2 extends BaseFragment {

    @BindView(R.id.springview)
    SpringView springview;

    @BindView(R.id.listview)
    ListView listview;
    Unbinder unbinder;
    @BindView(R.id.progresslayout)
    LinearLayout progresslayout;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.tvja)
    TextView tvja;
    /**
     * Header views that only getshowye sets; the banner code in its callback and listener depends
     * on them.
     */
    private LinearLayout linelayout;
    private TextView tvDesc;
    private MZBannerView mzBannerView;
    private static final String TAG = "ShengsyFragment";
    /**
     * Sent as "page"; the spring listener raises it or resets it, and getxwdatas reads it to
     * decide between replacing and appending.
     */
    int page = 1;
    /**
     * Banner items behind the carousel; the page listener reads the caption from it by position.
     */
    private List<XWbanner>bndatas=new ArrayList<>();
    /**
     * Backs xwdataAdapter and is changed in place, so notifyDataSetChanged is all the adapter
     * needs.
     */
    private List<XwBean>datas=new ArrayList<>();
    XwdataAdapter xwdataAdapter;
    /**
     * When non-empty it is sent as "cid"; null or empty sends the page alone.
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
        // The adapter keeps the datas list, so later changes to datas show after a notify.
        xwdataAdapter = new XwdataAdapter(datas, getContext());
        listview.setAdapter(xwdataAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, and the spring listener is set again.
        page=1;
        // Each resume reloads page 1 and replaces whatever rows were shown.
        getxwdatas();

        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Disabled while the refresh runs; both callbacks of getxwdatas enable it again.
                springview.setEnable(false);
                page=1;
                getxwdatas();
            }

            @Override
            public void onLoadmore() {
                // The page is raised before the request and lowered again if the request fails.
                page++;
                getxwdatas();
            }
        });

    }

    private void getxwdatas()
    {
        // The page is read when the request is built, so load-more sends the page it just raised.
        PostRequest post = Donet.getInstance().donet(Api.SHLIST, getContext()).params("page", page);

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
                    if (xwBeanBaseBean!=null) {
                        List<XwBean> xwdatas = xwBeanBaseBean.getData(); //数据

                        // A null data list keeps the current rows. Page 1 clears them first; later
                        // pages append.
                        if (xwdatas != null) {//列表数据
                            if(page ==1){
                                datas.clear();
                            }
                            datas.addAll(xwdatas);
                            xwdataAdapter.notifyDataSetChanged();
                        }
                        // Hidden after any non-null body, even one with no rows.
                        progresslayout.setVisibility(View.GONE);
                    }
                    // Ends the spring animation and re-enables the view after a refresh.
                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                } catch (Exception e) {
                    Log.i(TAG, "onSuccess: ",e);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the load-more increment for pages above 1. A failed load of page 3 sets
                // page back to 2, so the next pull asks for 3 again.
                if(page>1){
                    page--;
                }
                // Skips the view updates when the reply arrives after ButterKnife has unbound the
                // fields.
                if (springview!=null) {
                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                    tvja.setText("暂无数据");
                    progress1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Inflates the banner header and adds it to the list, then loads SHSHOUYE to fill the rows,
     * the banner pages and the dots.
     */
    private void getshowye() {
        View headview = LayoutInflater.from(getContext()).inflate(R.layout.xw_header_layout, null, false);
        mzBannerView=headview.findViewById(R.id.viewpager);
        mzBannerView.setIndicatorVisible(false);
        linelayout=headview.findViewById(R.id.init_layout);
        tvDesc=headview.findViewById(R.id.tv_desc);
        // Adds the header without checking how many headers the list already has.
        listview.addHeaderView(headview);
        mzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fills the dot at the current position and clears the rest, then shows that
                // banner's desc as the caption.
                for (int i = 0; i < linelayout.getChildCount(); i++) {
                    ImageView imageView=(ImageView) linelayout.getChildAt(i);
                    if(i==position){
                        imageView.setImageResource(R.drawable.yuan_1);
                    }else {
                        imageView.setImageResource(R.drawable.yuan_2);
                    }
                }
                tvDesc.setText(bndatas.get(position).getDesc());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sends the current page to SHSHOUYE and takes rows and banners from the reply.
        Donet.getInstance().donet(Api.SHSHOUYE,getContext()).params("page",page).execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                Log.i(TAG, "onSuccess: 生活首页"+xwBeanBaseBean.toString());
                if (xwBeanBaseBean!=null) {
                    List<XWbanner> banner = xwBeanBaseBean.getBanner();
                    List<XwBean> xwdatas = xwBeanBaseBean.getData(); //数据
                    if (xwdatas != null) {//首页数据
                        // Rows are always replaced here, whatever the page number.
                        datas.clear();
                        datas.addAll(xwdatas);
                        xwdataAdapter.notifyDataSetChanged();
                    }
                    // The banner, caption and dots are rebuilt only when banners arrive; otherwise
                    // the previous ones stay.
                    if (banner != null && banner.size()>0) {
                        bndatas.clear();
                        bndatas.addAll(banner);
                        tvDesc.setText(bndatas.get(0).getDesc());
                        //轮播
                        mzBannerView.setPages(bndatas, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        // Old dots are removed and one dot is added per banner, with the first
                        // filled, so the count matches bndatas.
                        linelayout.removeAllViews();
                        for (int i = 0; i < banner.size(); i++) {
                            ImageView imageView=new ImageView(App.getInstance().getApplicationContext());
                            if(i==0){
                                imageView.setImageResource(R.drawable.yuan_1);
                            }else {
                                imageView.setImageResource(R.drawable.yuan_2);
                            }
                            imageView.setPadding(ScreenUtil.dp2px(2),0,ScreenUtil.dp2px(2),0);
                            linelayout.addView(imageView);
                        }



                    }
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Empties the rows and banners with the view, so the next onResume starts from an empty
        // list.
        datas.clear();
        bndatas.clear();
    }

    /**
     * Static holder, so each banner page keeps only its own image view and no fragment reference.
     */
    public static class BannerViewHolder implements MZViewHolder<XWbanner> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.xw_banner, null);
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

                }
            });
        }
    }

}
