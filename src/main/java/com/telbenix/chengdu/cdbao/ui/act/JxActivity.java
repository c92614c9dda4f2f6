/*
 * Shows a list of featured activities fetched from the server and opens a web detail screen for
 * the tapped one. initview sets up the title bar. initdata then builds an adapter over the
 * jingxuans list, attaches it to the ListView, and sends one request for the page held in page.
 * The list is shared between the adapter and the request callback, so a reply shows up by adding
 * its items to that list and notifying the adapter.
 */
package com.telbenix.chengdu.cdbao.ui.act;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.base.BaseActivity;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.bean.HdJingxuan;
import com.telbenix.chengdu.cdbao.callback.JsonCallBack;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.net.Donet;
import com.telbenix.chengdu.cdbao.view.SelectableRoundedImageView;
import com.bumptech.glide.Glide;
import com.liaoinstan.springview.widget.SpringView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class JxActivity extends BaseActivity {

    private static final String TAG = "JxActivity";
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
    SpringView springview;
    /**
     * The adapter reads this list object directly, so rows must be added to it in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    List<HdJingxuan> jingxuans = new ArrayList<>();
    CommonAdapter<HdJingxuan> adapter;
    /**
     * Sent as the "page" parameter of the request in initdata; it starts at 1.
     */
    int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_jx;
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
        imgBack.setImageResource(R.mipmap.fh1);
        preTvTitle.setText("精选");
        right.setVisibility(View.GONE);
    }

    @Override
    public void initdata() throws Exception {
        // Each row comes from item_fujin_layout and is filled from one HdJingxuan: title, likes,
        // count and discussion text. Tapping the card opens the item's page.
        adapter = new CommonAdapter<HdJingxuan>(this, R.layout.item_fujin_layout, jingxuans) {
            @Override
            protected void convert(ViewHolder viewHolder, HdJingxuan item, int position) {
                SelectableRoundedImageView img = viewHolder.getView(R.id.imgview);
                viewHolder.setText(R.id.tv_title, item.getTitle());
                viewHolder.setText(R.id.tv_dz, item.getLikes());
                viewHolder.setText(R.id.tv_zf, item.getNum());
                viewHolder.setText(R.id.tv_pl, item.getDiscuss());
                // Glide gets the application context, so the image load is tied to the app's
                // lifecycle rather than to this activity's.
                Glide.with(App.getInstance().getApplicationContext()).load(item.getImg_url()).centerCrop().into(img);
                viewHolder.setOnClickListener(R.id.cardview, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url;
                        // The token is added only when the user has one. For item id 5, an empty
                        // token gives HTML_ACT + "&id=5", and token "abc" gives HTML_ACT +
                        // "&id=5&token=abc".
                        if (TextUtils.isEmpty(App.getInstance().token)) {
                            url = Api.HTML_ACT + "&id=" + item.getId();
                        } else {
                            url = Api.HTML_ACT + "&id=" + item.getId() + "&token=" + App.getInstance().token;
                        }
                        Intent intent = new Intent(JxActivity.this, WebDetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", item.getTitle());
                        // share_desc and share_img are read as fields, while the other extras come
                        // from getters. WebDetailActivity receives all five under these keys.
                        intent.putExtra("desc", item.share_desc);
                        intent.putExtra("shareimg", item.share_img);
                        intent.putExtra("strurl", item.getShare_url());
                        startActivity(intent);
                    }
                });
            }
        };
        // The adapter is attached before the request is sent, so it already exists when the reply
        // calls notifyDataSetChanged.
        listview.setAdapter(adapter);
        Donet.getInstance().donet(Api.JINGXUAN)
                .params("page", page)
                .execute(new JsonCallBack<BaseBean<List<HdJingxuan>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HdJingxuan>> listBaseBean, Call call, Response response) {
                        super.onSuccess(listBaseBean, call, response);
                        // A null reply is skipped and the list stays as it was. Otherwise the
                        // returned items are added after any rows already present.
                        if (listBaseBean != null) {
                            Log.i(TAG, "onSuccess: 精选列表" + listBaseBean.toString());
                            List<HdJingxuan> data = listBaseBean.getData();
                            jingxuans.addAll(data);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }
}
