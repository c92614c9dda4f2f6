/*
 * Lists the member's comments in a ListView, showing each row's content, time and title from a
 * PlBean. Rows reuse a recycled view and the ViewHolder stored in its tag, so the filling and
 * listener setup run on every getView call. A row click asks page() for the commented item's URL,
 * adds App's token when there is one, and opens that URL in WebDetailActivity. A subclass changes
 * the link target by overriding only page().
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.bean.PlBean;
import com.telbenix.chengdu.cdbao.bean.XwPlBean;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资讯评论adapter: a row opens the commented news (nid); PlAdapter2 opens activities instead.
 */
public class PlAdapter extends BaseAdapter {
    /**
     * Typed as a wildcard list so PlAdapter2 can pass a List<HdplBean>; the caller's list is kept,
     * not copied.
     */
    List<? extends PlBean> datas = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public PlAdapter(List<? extends PlBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated, and its holder stored as the tag, only when the ListView has no
        // view to recycle; a recycled view already carries its holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_pl_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PlBean item = datas.get(position);
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getCreate_time());
        holder.tvTitle.setText(item.getTitle());
        // The listener is replaced on every bind, so a recycled row opens its current item and not
        // the one it showed before.
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                if (TextUtils.isEmpty(App.getInstance().token)) {
                    url = page(item);
                } else {
                    url = page(item) + "&token=" + App.getInstance().token;
                }
                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /** The page of the commented item. */
    String page(PlBean item) {
        // Items must be XwPlBean here or the cast throws ClassCastException. Example: nid 7 gives
        // HTML_NEWS + "&id=7".
        return Api.HTML_NEWS + "&id=" + ((XwPlBean) item).getNid();
    }

    static class ViewHolder {
        @BindView(R.id.boot)
        LinearLayout boot;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
