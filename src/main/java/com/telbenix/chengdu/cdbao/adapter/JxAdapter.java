/*
 * Feeds a RecyclerView with activity cards from the caller's list, which is kept by reference
 * rather than copied. Each bind loads the image with Glide, sets the title and the status label,
 * and gives the card a click listener. That listener builds the activity page URL from
 * Api.HTML_ACT, the item id and, when logged in, App's token, then starts WebDetailActivity with
 * it.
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
import com.telbenix.chengdu.cdbao.bean.HdJingxuan;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.view.SelectableRoundedImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选活动adapter: cards in a row; a card opens the activity page.
 */
public class JxAdapter extends RecyclerView.Adapter<JxAdapter.ViewHolder> {
    Context context;
    /**
     * The constructor always replaces this empty list with its argument; a null argument fails
     * later, in getItemCount.
     */
    List<HdJingxuan> datas = new ArrayList<>();
    LayoutInflater inflater;

    public JxAdapter(Context context, List<HdJingxuan> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_jx_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HdJingxuan item = datas.get(position);
        // centerCrop fills the rounded image view and crops the edges of images whose shape
        // differs from it.
        Glide.with(context).load(item.getImg_url()).centerCrop().into(holder.imgview);
        holder.tvTitle.setText(item.getTitle());
        String status_str = item.getStatus_str();
        // As in ZuixingAdapter: no status hides the label, "进行中" is red.
        if (TextUtils.isEmpty(status_str)) {
            holder.stutas_str.setVisibility(View.GONE);
        } else {
            holder.stutas_str.setVisibility(View.VISIBLE);
            holder.stutas_str.setText(status_str);
            if (status_str.equals("进行中")) {
                holder.stutas_str.setBackgroundResource(R.drawable.shape_hd_red);
            } else {
                holder.stutas_str.setBackgroundResource(R.drawable.shape_hd_back);
            }
        }
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read when the card is clicked, not when it is bound, so a login
                // after the list was drawn still reaches the page. Example: id 12 and token abc
                // give HTML_ACT + "&id=12&token=abc".
                String url;
                if (TextUtils.isEmpty(App.getInstance().token)) {
                    url = Api.HTML_ACT + "&id=" + item.getId();
                } else {
                    url = Api.HTML_ACT + "&id=" + item.getId() + "&token=" + App.getInstance().token;
                }
                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", item.getTitle());
                // desc and strurl pass the item's share text and share link on to
                // WebDetailActivity.
                intent.putExtra("desc", item.share_desc);
                intent.putExtra("strurl", item.getShare_url());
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
        @BindView(R.id.stutas_str)
        TextView stutas_str;

        ViewHolder(View view) {
            super(view);
            // Fills the four fields through JxAdapter$ViewHolder_ViewBinding; an ID missing from
            // item_jx_layout throws here.
            ButterKnife.bind(this, view);
        }
    }
}
