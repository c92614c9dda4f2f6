/*
 * Shows a list of XwBean rows loaded by paged POST requests, with pull-to-refresh and load-more
 * driven by a SpringView. A refresh or a resume sets page to 1 and replaces the rows. A load-more
 * raises page and appends, and a failed load-more steps page back. getxwdatas sends page, the
 * value given to setId as "cid", and App's ztid as "id"; its callback fills the shared datas list
 * and notifies the adapter, or shows the progress layout with its empty-state text. A second path,
 * getshowye and getdata, builds a banner header whose pages and dot indicators getdata fills from
 * another endpoint.
 */
package com.telbenix.chengdu.cdbao.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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

public class ZtFragment extends BaseFragment {
    private static final String TAG = "XwsyFragment";
    @BindView(R.id.springview)
    public SpringView springview;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.tvja)
    TextView tvja;
    @BindView(R.id.progresslayout)
    LinearLayout progresslayout;
    XwdataAdapter xwdataAdapter;
    /**
     * Page number of the next request; the value 1 means the response replaces the list instead of
     * appending to it.
     */
    int page = 1;
    private View headview;
    private MZBannerView mzBannerView;
    private LinearLayout linelayout;
    private TextView tvDesc;
    /**
     * Banner items in page order; onPageScrolled indexes this list with the banner's page
     * position, so it must hold one entry per banner page.
     */
    private List<XWbanner> bndatas = new ArrayList<>();
    /**
     * The same list object is handed to XwdataAdapter in init, so callbacks change it in place and
     * then call notifyDataSetChanged.
     */
    private List<XwBean> datas = new ArrayList<>();
    Unbinder unbinder;
    private String id;

    /**
     * getxwdatas reads id when it builds each request, so this must be called before onResume
     * sends the first one.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The MZHolderCreator in getdata creates one holder per banner page; createView keeps the
     * ImageView that onBind later fills and wires up.
     */
    public static class BannerViewHolder implements MZViewHolder<XWbanner> {
        private ImageView mImageView;

        @Override
        public View createView(final Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.xw_banner, null);
            mImageView = view.findViewById(R.id.imgview);
            return view;
        }

        @Override
        public void onBind(final Context context, int position, final XWbanner data) {
            // 数据绑定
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
                    // Tapping a banner opens WebDetailActivity with that banner's url under both
                    // "url" and "strurl", plus its title and share fields.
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

    @Override
    public int getContentViewId() {
        return R.layout.frag_xwsy;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reset here so a recreated view starts again from the first page.
        page = 1;
        xwdataAdapter = new XwdataAdapter(datas, getContext());
        listview.setAdapter(xwdataAdapter);
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pulling is disabled while a request is in flight, so a second refresh or load
                // cannot overlap it. It is turned back on at the end of onSuccess or onError.
                springview.setEnable(false);
                page = 1;
                getxwdatas();
            }

            @Override
            public void onLoadmore() {
                springview.setEnable(false);
                // page is raised before the request is sent; onError lowers it again, so a failed
                // load-more from page 3 goes 3 to 4 and back to 3.
                page = page + 1;
                getxwdatas();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested from page 1 on every resume, so the rows are replaced, not appended again.
        page = 1;
        getxwdatas();
    }

    private void getxwdatas() {
        // Each call builds a fresh request from the current page, id and App's ztid, so the fields
        // must already hold the wanted values.
        PostRequest pagere = Donet.getInstance().donet(Api.ZHUANGTInews, getContext())
                .params("page", page)
                .params("cid", id)
                .params("id", App.getInstance().ztid);
        Log.i(TAG, "getxwdatas: 新闻" + id);
        pagere
                .execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                        super.onSuccess(xwBeanBaseBean, call, response);
                        try {
                            Log.i(TAG, "onSuccess: 专题" + xwBeanBaseBean);
                            // A null body, null data and an empty first page all show the progress
                            // layout with the empty-state text and the spinner hidden. An empty
                            // later page only appends nothing.
                            if (xwBeanBaseBean != null) {
                                List<XwBean> xwdatas = xwBeanBaseBean.getData();
                                if (xwdatas != null) {
                                    // Only the first page clears old rows. For example, a refresh
                                    // returning 10 rows leaves exactly 10, while page 2 returning
                                    // 10 more leaves 20.
                                    if (page == 1) {
                                        datas.clear();
                                        if (xwdatas.size() == 0) {
                                            // View access is wrapped because ButterKnife unbinding
                                            // in onDestroyView clears the bound views, and a
                                            // response can arrive after that.
                                            try {
                                                Log.i(TAG, "onSuccess: 无数据");
                                                progresslayout.setVisibility(View.VISIBLE);
                                                progress1.setVisibility(View.GONE);
                                                tvja.setText("暂无数据");
                                            } catch (Exception e) {
                                                Log.i(TAG, "onSuccess: ", e);
                                            }
                                        } else {
                                            // A non-empty first page hides the progress layout;
                                            // later pages leave it as it is.
                                            if (progresslayout != null)
                                                progresslayout.setVisibility(View.GONE);
                                        }
                                    }
                                    datas.addAll(xwdatas);
                                    xwdataAdapter.notifyDataSetChanged();
                                } else {
                                    try {
                                        Log.i(TAG, "onSuccess: 无数据");
                                        progresslayout.setVisibility(View.VISIBLE);
                                        progress1.setVisibility(View.GONE);
                                        tvja.setText("暂无数据");
                                    } catch (Exception e) {
                                        Log.i(TAG, "onSuccess: ", e);
                                    }
                                }
                            } else {
                                try {
                                    progresslayout.setVisibility(View.VISIBLE);
                                    progress1.setVisibility(View.GONE);
                                    tvja.setText("暂无数据");
                                } catch (Exception e) {
                                    Log.i(TAG, "onSuccess: ", e);
                                }
                            }
                            // Ending the spring animation and re-enabling pulls is inside the
                            // outer try, so an exception thrown earlier in this block skips both.
                            springview.onFinishFreshAndLoad();
                            springview.setEnable(true);
                        } catch (Exception e) {
                            Log.i(TAG, "onSuccess: ", e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Undo the increment from onLoadmore; page 1 is never lowered, so a failed
                        // refresh retries page 1.
                        if (page > 1) {
                            page--;
                        }
                        try {
                            // Pulling is enabled again even on failure, so the user can retry by
                            // pulling.
                            springview.setEnable(true);
                            springview.onFinishFreshAndLoad();
                            progress1.setVisibility(View.GONE);
                            tvja.setText("暂无数据");
                        } catch (Exception e1) {
                        }
                    }
                });
    }

    /**
     * The superclass only receives true; a false hint is never passed on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * A new header is inflated on each call but added only while the list has no header.
     * Afterwards the banner, dot and description fields refer to the newest inflated view.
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


        mzBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The dot whose index equals the page position gets yuan_1 and every other dot
                // gets yuan_2, so linelayout must hold only ImageViews.
                for (int i = 0; i < linelayout.getChildCount(); i++) {
                    ImageView imageView = (ImageView) linelayout.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.drawable.yuan_1);
                    } else {
                        imageView.setImageResource(R.drawable.yuan_2);
                    }
                }
                // Throws if position is past the end of bndatas, which is why getdata fills
                // bndatas before calling setPages.
                tvDesc.setText(bndatas.get(position).getDesc());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Requests the XWSHOUYE endpoint with only page, and fills both the rows and the banner header
     * from one response.
     */
    private void getdata() {

        Donet.getInstance().donet(Api.XWSHOUYE, getContext())
                .params("page", page).execute(new JsonCallBack<BaseBean<List<XwBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<XwBean>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                try {
                    // toString runs before the null check below, so a null body throws here and
                    // falls through to the catch, leaving the spring view unfinished.
                    Log.i(TAG, "onSuccess: 新闻首页" + xwBeanBaseBean.toString());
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
                        // Banners are replaced only when the response has some; an empty or
                        // missing list keeps the previous banners and dots.
                        if (banners != null && banners.size() > 0) {
                            bndatas.clear();
                            bndatas.addAll(banners);
                            // The first banner's description is shown at once, matching the dot
                            // highlighted at index 0 below.
                            tvDesc.setText(bndatas.get(0).getDesc());
                            mzBannerView.setPages(bndatas, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                            linelayout.removeAllViews();
                            // Builds one dot per banner, with the first one highlighted and 2 dp
                            // of padding on each side converted by ScreenUtil.dp2px.
                            for (int i = 0; i < banners.size(); i++) {
                                ImageView imageView = new ImageView(getContext());
                                if (i == 0) {
                                    imageView.setImageResource(R.drawable.yuan_1);
                                } else {
                                    imageView.setImageResource(R.drawable.yuan_2);
                                }
                                imageView.setPadding(ScreenUtil.dp2px(2.0f), 0, ScreenUtil.dp2px(2.0f), 0);
                                linelayout.addView(imageView);
                            }
                        }
                        // The null check covers a response that arrives after the views were
                        // unbound.
                        if (progresslayout != null)
                            progresslayout.setVisibility(View.GONE);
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, both lists are cleared so a recreated view starts empty until onResume
        // fetches page 1 again.
        unbinder.unbind();
        datas.clear();
        bndatas.clear();
    }


}
