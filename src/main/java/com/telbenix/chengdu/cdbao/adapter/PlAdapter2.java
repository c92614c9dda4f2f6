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
import com.telbenix.chengdu.cdbao.bean.HdplBean;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动评论adapter: a row opens the commented activity (aid).
 */
public class PlAdapter2 extends BaseAdapter {
    List<HdplBean> datas = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public PlAdapter2(List<HdplBean> datas, Context context) {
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
        if (view == null) {
            view = inflater.inflate(R.layout.item_pl_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final HdplBean item = datas.get(position);
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getCreate_time());
        holder.tvTitle.setText(item.getTitle());
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                if (TextUtils.isEmpty(App.getInstance().token)) {
                    url = Api.HTML_ACT + "&id=" + item.getAid();
                } else {
                    url = Api.HTML_ACT + "&id=" + item.getAid() + "&token=" + App.getInstance().token;
                }
                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            }
        });
        return view;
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
