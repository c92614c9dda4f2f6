/*
 * Feeds a RecyclerView with ShHotBean items from the caller's list, which is kept by reference.
 * Binding loads the image with Glide, sets the title and gives the card a click listener. That
 * listener opens the item's news page in WebDetailActivity and passes only the url and title, with
 * no share data.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.bean.ShHotBean;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.view.SelectableRoundedImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活热门adapter: items in a row; an item opens its news page.
 */
public class ZrAdapter extends RecyclerView.Adapter<ZrAdapter.ViewHolder> {
    Context context;
    /**
     * The constructor always replaces this empty list; a null argument fails later, in
     * getItemCount.
     */
    List<ShHotBean> datas = new ArrayList<>();
    LayoutInflater inflater;

    public ZrAdapter(Context context, List<ShHotBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the card the RecyclerView's
        // layout params without adding it; the RecyclerView attaches the card itself.
        return new ViewHolder(inflater.inflate(R.layout.item_zr_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShHotBean item = datas.get(position);
        Glide.with(context).load(item.getImg_url()).centerCrop().into(holder.imgview);
        holder.tvTitle.setText(item.getTitle());
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time. With id 5 and token t1 the URL is HTML_NEWS +
                // "&id=5&token=t1"; with no token it ends after the id.
                String url;
                if (TextUtils.isEmpty(App.getInstance().token)) {
                    url = Api.HTML_NEWS + "&id=" + item.getId();
                } else {
                    url = Api.HTML_NEWS + "&id=" + item.getId() + "&token=" + App.getInstance().token;
                }
                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.boot)
        LinearLayout boot;
        @BindView(R.id.imgview)
        SelectableRoundedImageView imgview;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            // An ID missing from item_zr_layout throws here, through
            // ZrAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
