/*
 * Shows news items in a ListView, filling each recycled row with the title, time, visit count and
 * first image. Two flags shape a row: showdele, set through setShowdele, shows or hides the delete
 * button on every row, and isshoucang chooses which id a click opens. A row click builds the news
 * page URL and starts WebDetailActivity. A delete click passes the row's position to the
 * registered OndeleteclickLisenter.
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
import com.telbenix.chengdu.cdbao.bean.XwBean;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.WebDetailActivity;
import com.telbenix.chengdu.cdbao.view.SelectableRoundedImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表adapter. The caller's list is kept by reference; a row opens the news page.
 */
public class XwdataAdapter extends BaseAdapter {
    List<XwBean> datas = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * Must be set before any delete button can be clicked.
     */
    private OndeleteclickLisenter ondeleteclickLisenter;
    /**
     * Read in every getView, so a change shows only after the rows are redrawn; setShowdele
     * redraws them itself.
     */
    boolean showdele;
    /**
     * Unlike setShowdele, this setter redraws nothing. The flag is read at click time, so rows
     * already on screen switch ids at their next click.
     */
    boolean isshoucang;

    public XwdataAdapter(List<XwBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Redraws the rows so those on screen show or hide their delete button at once.
     */
    public void setShowdele(boolean showdele) {
        this.showdele = showdele;
        notifyDataSetChanged();
    }

    /**
     * In favourite lists the row opens its aid, the news id; its id is the favourite's.
     */
    public void setIsshoucang(boolean isshoucang) {
        this.isshoucang = isshoucang;
    }

    public void setOndeleteclickLisenter(OndeleteclickLisenter ondeleteclickLisenter) {
        this.ondeleteclickLisenter = ondeleteclickLisenter;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_xw_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final XwBean xwBean = datas.get(position);
        // Set both ways on every bind, because a recycled row may still show the button state of
        // its last item.
        holder.tvDel.setVisibility(showdele ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(xwBean.getTitle());
        holder.tvTime.setText(xwBean.getPush_time_str());
        holder.tvVisit.setText(xwBean.getVisit());
        // Only the first image is shown, so every item needs a non-empty imgs list.
        Glide.with(context).load(xwBean.getImgs().get(0)).centerCrop().into(holder.imgview);
        //条目点击，打开详情页
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a favourite row with id 3 and aid 40 opens news 40 when isshoucang is
                // true, and news 3 otherwise.
                String id = isshoucang ? xwBean.getAid() : xwBean.getId();
                String url;
                // HTML_NEWS already carries a query string; the token is added when logged in.
                if (TextUtils.isEmpty(App.getInstance().token)) {
                    url = Api.HTML_NEWS + "&id=" + id;
                } else {
                    url = Api.HTML_NEWS + "&id=" + id + "&token=" + App.getInstance().token;
                }
                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", xwBean.getTitle());
                // The share text and link go to WebDetailActivity as desc and strurl, read
                // straight from the bean's fields.
                intent.putExtra("desc", xwBean.share_desc);
                intent.putExtra("strurl", xwBean.share_url);
                context.startActivity(intent);
            }
        });
        //删除点击
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, and the listener gets it as an
                // index into datas.
                ondeleteclickLisenter.ondeleteclick(position);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.boot)
        LinearLayout boot;
        @BindView(R.id.imgview)
        SelectableRoundedImageView imgview;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_visit)
        TextView tvVisit;
        @BindView(R.id.tv_del)
        TextView tvDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //删除监听
    public interface OndeleteclickLisenter {
        /**
         * Receives the index, in the adapter's list, of the row whose delete button was tapped.
         */
        void ondeleteclick(int position);
    }
}
