/*
 * Lists the activities the user has joined, one server page at a time, and shows a row's sign-up
 * details in a dialog. initview attaches MyhdAdapter to zuixins, sets a load-more listener, builds
 * the dialog once, and hooks the adapter's row callback to fill bddatas and show that dialog.
 * getdata requests the current page and appends the results, hiding the empty-state image when
 * rows arrive. The pull view is disabled while a page loads and re-enabled by either reply.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.adapter.MyhdAdapter;
import com.telbenix.chengdu.cdbao.adapter.XwdataAdapter;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.HdBdBean;
import com.telbenix.chengdu.cdbao.bean.HdJingxuan;
import com.telbenix.chengdu.cdbao.bean.Hdbd;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.liaoinstan.springview.utils.DensityUtil;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyHdActivity extends BaseActivity {

    private static final String TAG = "MyHdActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.springview)
    SpringView springView;
    MyhdAdapter myhdAdapter;
    /**
     * Backing list of MyhdAdapter, also indexed by position in the row callback. Pages are
     * appended in order and never cleared here, so rows accumulate.
     */
    List<HdJingxuan> zuixins = new ArrayList<>();
    /**
     * The page number sent by getdata. onLoadmore raises it before each request, and onError
     * lowers it again when that request fails.
     */
    int page = 1;
    @BindView(R.id.noshoucang)
    ImageView noshoucang;
    @BindView(R.id.tv_xiwen)
    TextView tvXiwen;
    @BindView(R.id.tv_huodong)
    TextView tvHuodong;
    @BindView(R.id.fujin_layout)
    LinearLayout fujinLayout;
    private AlertDialog dialog;
    private LinearLayout bzlayout;
    private TextView tv_bz;
    private TextView tv_bzcontent;
    /**
     * Backing list of the dialog's adapter. It is refilled on every row tap.
     */
    List<HdBdBean> bddatas = new ArrayList<>();
    CommonAdapter<HdBdBean> bdBeanCommonAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_hd;
    }

    @Override
    public boolean setactionbar() {
        return false;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initview() throws Exception {
        myhdAdapter = new MyhdAdapter(zuixins, this);
        listview.setAdapter(myhdAdapter);
        preTvTitle.setText("我的活动");
        imgBack.setImageResource(R.mipmap.fh1);
        right.setVisibility(View.GONE);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Increment first so the request asks for the next page. Pulling is disabled until
                // the reply (onSuccess or onError) re-enables it.
                page++;
                springView.setEnable(false);
                getdata();
            }
        });
        initDialog();
        myhdAdapter.setOndeleteclickLisenter(new XwdataAdapter.OndeleteclickLisenter() {
            // Despite its name, this callback deletes nothing. It shows the tapped row's sign-up
            // details, and position indexes zuixins.
            @Override
            public void ondeleteclick(int position) {
                // Clearing first stops rows from a previous tap from showing under the new ones.
                bddatas.clear();
                HdJingxuan hdJingxuan = zuixins.get(position);
                Hdbd info_arr = hdJingxuan.getInfo_arr();
                // Only non-empty fields get a row. A record with name and phone set but no sex
                // gives two rows.
                if (!TextUtils.isEmpty(info_arr.getName())) {
                    bddatas.add(new HdBdBean("姓名", info_arr.getName()));
                }
                if (!TextUtils.isEmpty(info_arr.getPhone())) {
                    bddatas.add(new HdBdBean("电话", info_arr.getPhone()));
                }
                if (!TextUtils.isEmpty(info_arr.getSex())) {
                    bddatas.add(new HdBdBean("性别", info_arr.getSex()));
                }
                // The note is not a list row. It shows in its own section, which is hidden when
                // the note is empty.
                if (!TextUtils.isEmpty(info_arr.getNote())) {
                    tv_bzcontent.setText(info_arr.getNote());
                    bzlayout.setVisibility(View.VISIBLE);
                } else {
                    bzlayout.setVisibility(View.GONE);
                }
                // The size is set after show(), since the dialog sets up its window when shown. A
                // width of 300 dp becomes 600 px on a density-2 screen.
                dialog.show();
                dialog.getWindow().setLayout(DensityUtil.dip2px(MyHdActivity.this, 300),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The dialog's list redraws from the refilled bddatas.
                bdBeanCommonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the detail dialog once and keeps its views in fields. It must run before any row tap,
     * because the row callback uses dialog, bzlayout, tv_bzcontent and bdBeanCommonAdapter.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.UIAlertViewStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.bd_layout_dialog, null);
        ListView dlistview = view.findViewById(R.id.listview);
        tv_bz = view.findViewById(R.id.tv_bz);
        tv_bzcontent = view.findViewById(R.id.tv_bzcontent);
        bzlayout = view.findViewById(R.id.bzlayout);
        ImageView imgdel = view.findViewById(R.id.img_del);
        builder.setView(view);
        dialog = builder.create();
        bdBeanCommonAdapter = new CommonAdapter<HdBdBean>(this, R.layout.item_hdbd_layout, bddatas) {
            @Override
            protected void convert(ViewHolder viewHolder, HdBdBean item, int position) {
                viewHolder.setText(R.id.tvname, item.getName());
                viewHolder.setText(R.id.tvcontent, item.getVal());
            }
        };
        dlistview.setAdapter(bdBeanCommonAdapter);
        imgdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initdata() throws Exception {
        // The first load uses page 1 from the field's initial value.
        getdata();
    }

    private void getdata() {
        Donet.getInstance().donet(Api.MYHUODONG, this)
                .params("page", page)
                .execute(new JsonCallBack<BaseBean<List<HdJingxuan>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HdJingxuan>> listBaseBean, Call call, Response response) {
                        super.onSuccess(listBaseBean, call, response);
                        Log.i(TAG, "onSuccess: 我的活动" + listBaseBean);
                        if (listBaseBean != null) {
                            List<HdJingxuan> data = listBaseBean.getData();
                            // A null or empty page changes neither the list nor the empty-state
                            // image. Only a non-empty page hides the image and appends rows.
                            if (data != null && data.size() > 0) {
                                noshoucang.setVisibility(View.GONE);
                                zuixins.addAll(data);
                                myhdAdapter.notifyDataSetChanged();
                            }
                        }
                        // Whatever the body held, pulling is re-enabled and the spring's load
                        // animation is ended.
                        springView.setEnable(true);
                        springView.onFinishFreshAndLoad();
                    }

                    // The page asked for did not come: the next pull asks for it again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        page--;
                        springView.setEnable(true);
                        springView.onFinishFreshAndLoad();
                    }
                });
    }
}
