/*
 * Builds a screen with a banner carousel and its dot indicators, a horizontal featured list that
 * loads further pages on pull-up, and a vertical list whose sort switches between "new" and "hot".
 * init resets the featured page, wires the views and adapters in initview, and then initdata
 * starts three independent requests. Their callbacks fill banners, jingxuans and zuixins and
 * notify the matching adapters. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, which sets them to null, so callbacks that arrive later test for null or catch
 * the failure. The spring view is disabled during a load-more and re-enabled by the featured
 * callback, so a new pull cannot start another page before the last answer or error.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.adapter.JxAdapter;
import com.telbenix.chengdu.cdbao.adapter.ZuixingAdapter;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.HdBanner;
import com.telbenix.chengdu.cdbao.bean.HdJingxuan;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.ui.act.JxActivity;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.utils.ScreenUtil;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.telbenix.chengdu.cdbao.view.ExpandListView;
import com.telbenix.chengdu.cdbao.view.SelectableRoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.liaoinstan.springview.widget.SpringView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static android.content.ContentValues.TAG;

public class Hdfragment extends BaseFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.viewpager)
    MZBannerView mzBanner;
    @BindView(R.id.init_layout)
    LinearLayout linelayout;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.tv_lookmore)
    TextView tvlookmore;
    @BindView(R.id.tv_zuixin)
    TextView tvzuixin;
    @BindView(R.id.tv_zuire)
    TextView tvzuire;
    @BindView(R.id.fujing_list)
    ExpandListView fujingList;
    @BindView(R.id.remen_list)
    RecyclerView remenList;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.remen_layout)
    LinearLayout remenLayout;
    @BindView(R.id.tv_remen)
    TextView tvRemen;
    /**
     * Kept from the bind in onCreateView so onDestroyView can release the views.
     */
    Unbinder unbinder;
    JxAdapter jxAdapter;
    ZuixingAdapter zuixingAdapter;
    List<HdJingxuan> jingxuans = new ArrayList<>();
    List<HdJingxuan> zuixins = new ArrayList<>();
    List<HdJingxuan> zuires = new ArrayList<>();
    /**
     * Sort value sent with the list request, either "new" or "hot", set by the two tab click
     * handlers.
     */
    String typestr = "new";
    /**
     * Sent by the featured request. At 1 its result replaces the featured list; above 1 it is
     * appended.
     */
    int page = 1;
    CommonAdapter<HdJingxuan> fujinAdapter;
    List<String> datas = new ArrayList<>();
    /**
     * Holds the latest banner list; both the carousel pages and the number of dots come from it.
     */
    List<HdBanner> banners = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.frag_hd;
    }


    @Override
    public void init(Bundle savedInstanceState) {

        // Resets the page so a re-created view requests the first page again and replaces the
        // featured list instead of appending to it.
        page = 1;
        // initview must run before initdata because it creates jxAdapter and zuixingAdapter, which
        // the request callbacks notify.
        initview();
        initdata();
    }

    private void initdata() {

        // With status 1 and data, the carousel gets the new pages and one dot per banner is
        // rebuilt. With any other status a toast reports that there is no banner data.
        Donet.getInstance().donet(Api.BANNER, getContext()).execute(new JsonCallBack<BaseBean<List<HdBanner>>>() {
            @Override
            public void onSuccess(BaseBean<List<HdBanner>> hdBannerBaseBean, Call call, Response response) {
                super.onSuccess(hdBannerBaseBean, call, response);
                if (hdBannerBaseBean != null) {
                    int status = hdBannerBaseBean.getStatus();
                    if (status == 1 && hdBannerBaseBean.getData() != null) {
                        banners.clear();
                        banners.addAll(hdBannerBaseBean.getData());
                        // The view may have been unbound by the time the answer arrives, and then
                        // only the banners list is updated.
                        if (mzBanner != null) {
                            mzBanner.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                            // Old dots are removed first so that a repeated load does not add a
                            // second row of them.
                            linelayout.removeAllViews();
                            // A single banner needs no indicator, so the dot row is hidden.
                            if (banners.size() == 1) {
                                linelayout.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < banners.size(); i++) {
                                ImageView imageView = new ImageView(getContext());
                                // The first dot starts selected to match the first page. For
                                // example, three banners give one yuan_1 dot and two yuan_2 dots,
                                // each with 2dp padding on its left and right.
                                if (i == 0) {
                                    imageView.setImageResource(R.drawable.yuan_1);
                                } else {
                                    imageView.setImageResource(R.drawable.yuan_2);
                                }
                                imageView.setPadding(ScreenUtil.dp2px(2), 0, ScreenUtil.dp2px(2), 0);
                                linelayout.addView(imageView);
                            }
                        }

                    } else {
                        showToast("无banner数据", 2000);
                    }

                }
            }
        });
        // The featured and list requests are sent right away, without waiting for the banner
        // answer.
        getdatas();
        getzuixinzuire();

    }

    private void getdatas() {
        // Sends the current page. The callback chooses between replacing and appending from the
        // value page has when the answer arrives.
        Donet.getInstance().donet(Api.JINGXUAN, getContext()).params("page", page).execute(new JsonCallBack<BaseBean<List<HdJingxuan>>>() {
            @Override
            public void onSuccess(BaseBean<List<HdJingxuan>> listBaseBean, Call call, Response response) {
                super.onSuccess(listBaseBean, call, response);
                Log.i(TAG, "onSuccess: 精选" + listBaseBean.toString());
                List<HdJingxuan> data = listBaseBean.getData();
                if (data != null) {
                    if (page == 1) {
                        jingxuans.clear();
                    }
                    jingxuans.addAll(data);
                    jxAdapter.notifyDataSetChanged();
                }
                // Re-enables the spring view that onLoadmore disabled and ends its refresh or load
                // animation, unless onDestroyView has unbound it.
                if (springview != null) {
                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    // This runs without a null check, so an error arriving after onDestroyView
                    // throws here and is caught and logged.
                    springview.setEnable(true);
                    springview.onFinishFreshAndLoad();
                } catch (Exception ex) {
                    Log.i(TAG, "onError: ", ex);
                }
            }
        });
    }

    private void getzuixinzuire() {
        // Sends typestr as the sort, so the answer follows whichever tab was clicked last.
        Donet.getInstance().donet(Api.HUODONG, getContext()).params("sort", typestr).execute(new JsonCallBack<BaseBean<List<HdJingxuan>>>() {
            @Override
            public void onSuccess(BaseBean<List<HdJingxuan>> listBaseBean, Call call, Response response) {
                super.onSuccess(listBaseBean, call, response);
                Log.i(TAG, "onSuccess: 列表数据" + listBaseBean);
                if (listBaseBean != null) {
                    List<HdJingxuan> data = listBaseBean.getData();
                    if (data != null) {
                        // Each answer replaces the list, whatever the featured page.
                        zuixins.clear();
                        zuixins.addAll(data);
                        zuixingAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    private void initview() {
        right.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        preTvTitle.setText("活动");
        // The library's own indicator is hidden, and the dots in linelayout are shown instead.
        mzBanner.setIndicatorVisible(false);
        for (int i = 0; i < 5; i++) {
            datas.add("");
        }
        // On a tvzuixin click, that tab takes the title color, size 16 and a red underline,
        // tvzuire goes gray at size 15 with no drawable, and the sort becomes "new".
        tvzuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvzuixin.setTextColor(getResources().getColor(R.color.title_color));
                tvzuixin.setTextSize(16);
                tvzuixin.setCompoundDrawables(null, null, null, getSwitchDrawable(R.drawable.red_line));
                tvzuire.setTextColor(getResources().getColor(R.color.gray06));
                tvzuire.setTextSize(15);
                tvzuire.setCompoundDrawables(null, null, null, null);
                typestr = "new";
                // The style and typestr change on every click, but the list request is sent only
                // when ToolsUtils.isFastClick returns true.
                if (ToolsUtils.isFastClick()) {
                    getzuixinzuire();
                }
            }
        });
        // Mirrors the tvzuixin handler, with tvzuire styled as selected and the sort set to "hot".
        tvzuire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: 最新");
                tvzuire.setTextColor(getResources().getColor(R.color.title_color));
                tvzuire.setTextSize(16);
                tvzuire.setCompoundDrawables(null, null, null, getSwitchDrawable(R.drawable.red_line));
                tvzuixin.setTextColor(getResources().getColor(R.color.gray06));
                tvzuixin.setTextSize(15);
                tvzuixin.setCompoundDrawables(null, null, null, null);
                typestr = "hot";
                if (ToolsUtils.isFastClick()) {
                    getzuixinzuire();
                }
            }
        });
        mzBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows yuan_1 on the dot whose index equals the reported position and yuan_2 on
                // all the others. This runs on every scroll step, not only when a page settles.
                for (int i = 0; i < linelayout.getChildCount(); i++) {
                    ImageView childAt = (ImageView) linelayout.getChildAt(i);
                    if (i == position) {
                        childAt.setImageResource(R.drawable.yuan_1);
                    } else {
                        childAt.setImageResource(R.drawable.yuan_2);
                    }
                }


            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down only ends the animation; no data is reloaded.
                springview.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // Example: from page 1 a pull-up requests page 2, and its items are appended to
                // jingxuans. The view stays disabled until the getdatas callback re-enables it.
                page++;
                getdatas();
                springview.setEnable(false);
            }
        });
        tvlookmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(JxActivity.class);
            }
        });
        // Both adapters hold the field lists, so the callbacks only have to change those lists and
        // notify.
        zuixingAdapter = new ZuixingAdapter(zuixins, getContext());
        fujingList.setAdapter(zuixingAdapter);

        jxAdapter = new JxAdapter(getContext(), jingxuans);
        remenList.setAdapter(jxAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        remenList.setLayoutManager(lm);

    }

    private Drawable getSwitchDrawable(int mipmapId) {
        // Bounds are set because setCompoundDrawables draws a drawable at its existing bounds;
        // without them the underline would have zero size and not appear.
        Drawable img_off = getResources().getDrawable(mipmapId);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                img_off.getMinimumHeight());

        return img_off;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class has inflated the view fills the @BindView fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which is why the late callbacks test springview and
        // mzBanner for null.
        unbinder.unbind();
    }

    /**
     * Creates and fills one carousel page per HdBanner. onBind uses the image view kept by
     * createView, so it needs createView to have run on the same holder first.
     */
    public static class BannerViewHolder implements MZViewHolder<HdBanner> {
        private SelectableRoundedImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_mzbanner_layout, null);
            mImageView = view.findViewById(R.id.imgview);
            return view;
        }

        /**
         * Glide is given the application context, so the load follows the app's lifetime rather
         * than this screen's. A 0.4-size thumbnail shows first, and the transformed result is
         * cached on disk.
         */
        @Override
        public void onBind(Context context, int position, HdBanner data) {
            // 数据绑定
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getImg_url())
                    .thumbnail(0.4f)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .fitCenter()
                    .dontAnimate()
                    .into(mImageView);
            // A tap opens WebDetailActivity with the banner's url, sent as both "url" and
            // "strurl", along with its title and its share text and image.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: " + data.getId());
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
