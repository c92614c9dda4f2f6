/*
 * Lists the HdJingxuan items fetched from Api.HDSC, lets a row be deleted through Api.DELETESC,
 * and shows a status layout in place of rows when there is nothing to list or the load fails. init
 * creates the adapter over datas, wires the per-row delete to a server request, and starts the
 * first load. Each successful delete triggers a full reload through getxwdatas, which is the only
 * place the list contents change. Every outcome of getxwdatas clears or refills datas before
 * notifying the adapter. A static holder class loads one image per MZBannerView page.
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
import com.telbenix.chengdu.cdbao.adapter.ZuixingAdapter;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.HdJingxuan;
import com.telbenix.chengdu.cdbao.bean.XWbanner;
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

public class HdscFragment extends BaseFragment {
    private static final String TAG = "XwsyFragment";
    Unbinder unbinder;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.tvja)
    TextView tvja;
    @BindView(R.id.progresslayout)
    LinearLayout progresslayout;
    @BindView(R.id.springview)
    SpringView springview;
    private MZBannerView mzBannerView;
    private TextView tvDesc;//文本描述
    private LinearLayout linelayout;
    private String id;

    public void setId(String id) {
        this.id = id;

    }

    private List<HdJingxuan> datas = new ArrayList<>();
    ZuixingAdapter zuixingAdapter;



    @Override
    public int getContentViewId() {
        return R.layout.frag_xwsy;
    }

    /**
     * Forwards the flag to the adapter. The adapter is created in init, so this must not be called
     * before init has run.
     */
    public void setDele(boolean isshow){

        zuixingAdapter.setShow(isshow);
    }

    int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        page = 1;
        zuixingAdapter = new ZuixingAdapter(datas,getContext());
        zuixingAdapter.setIsshoucang(true);
        zuixingAdapter.setOndeleteclickLisenter(new XwdataAdapter.OndeleteclickLisenter() {
            @Override
            public void ondeleteclick(int position) {
                // position indexes datas, the list the adapter draws from, so it names the tapped
                // row only while that list has not been refilled since the row was drawn.
                String id1 = datas.get(position).getId();
                Donet.getInstance().donet(Api.DELETESC,getContext()).params("id", id1).execute(new JsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Call call, Response response) {
                        super.onSuccess(baseBean, call, response);
                        // The reply is only logged. The whole list is then reloaded from the
                        // server rather than the row being removed locally, so the rows shown are
                        // whatever the server returns after the delete.
                        Log.i(TAG, "onSuccess:删除结果 "+baseBean);
                        getxwdatas();
                    }
                });
            }
        });
        listview.setAdapter(zuixingAdapter);

        // Runs after the adapter is attached, because the callback notifies that adapter.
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
     * Requests the list and maps the reply onto datas and the status views. A reply with three
     * items replaces datas with those three and hides progresslayout. A null body, or a null or
     * empty list, clears datas, shows progresslayout with the spinner hidden and sets the text to
     * "no data". A failed request does the same but sets the text to "load failed".
     */
    private void getxwdatas() {
        Donet.getInstance().donet(Api.HDSC,getContext()).execute(new JsonCallBack<BaseBean<List<HdJingxuan>>>() {
            @Override
            public void onSuccess(BaseBean<List<HdJingxuan>> xwBeanBaseBean, Call call, Response response) {
                super.onSuccess(xwBeanBaseBean, call, response);
                Log.i(TAG, "onSuccess: 收藏的活动数据"+xwBeanBaseBean);
                try {
                    if(xwBeanBaseBean!=null){
                        List<HdJingxuan> xwdatas = xwBeanBaseBean.getData();
                        if(xwdatas!=null&&xwdatas.size()>0){
                            datas.clear();
                            datas.addAll(xwdatas);
                            zuixingAdapter.notifyDataSetChanged();
                            progresslayout.setVisibility(View.GONE);
                        }else{
                            datas.clear();
                            zuixingAdapter.notifyDataSetChanged();
                            progresslayout.setVisibility(View.VISIBLE);
                            progress1.setVisibility(View.GONE);
                            tvja.setText("暂无数据");
                        }
                    }else{
                        datas.clear();
                        zuixingAdapter.notifyDataSetChanged();
                        progresslayout.setVisibility(View.VISIBLE);
                        progress1.setVisibility(View.GONE);
                        tvja.setText("暂无数据");
                    }
                }catch (Exception e){
                    // An exception while updating the views is logged and dropped, which can leave
                    // them partly updated.
                    Log.i(TAG, "onSuccess: ",e);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try{
                    datas.clear();
                    zuixingAdapter.notifyDataSetChanged();
                    progresslayout.setVisibility(View.VISIBLE);
                    progress1.setVisibility(View.GONE);
                    tvja.setText("加载失败");
                }catch (Exception es){
                    Log.i(TAG, "onError: ", es);
                }

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds and fills one banner page. createView inflates the page and keeps its ImageView, and
     * onBind loads the item's image into that view, so onBind relies on createView having run
     * first on the same instance.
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
        public void onBind(Context context, int position, final XWbanner data) {
            // Uses the application context, so the load is not tied to a page lifecycle. The 0.4
            // thumbnail shows a preview at 40% of full size first, and RESULT stores the
            // transformed image on disk rather than the source.
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getImg_url())
                    .thumbnail( 0.4f )//缩略
                    .diskCacheStrategy(DiskCacheStrategy.RESULT )  //缓存
                    .fitCenter()
                    .dontAnimate()
                    .into( mImageView );
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

}
