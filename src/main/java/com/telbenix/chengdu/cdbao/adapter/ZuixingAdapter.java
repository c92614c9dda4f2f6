/*
 * Shows a list of HdJingxuan records as list rows, one row per record. getView inflates a row or
 * reuses one, then fills its image, status badge, counts and title from the record at that
 * position. It also wires two click handlers: tapping the row body opens WebDetailActivity with a
 * URL built from the record's id and the app's token, and tapping the delete icon passes the
 * position to a listener set from outside. setShow redraws every row to show or hide the delete
 * area, while setIsshoucang chooses which id field later clicks use.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 最新adapter
 */
public class ZuixingAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list by reference, so the count
     * and rows follow the caller's later changes once notifyDataSetChanged runs.
     */
    List<HdJingxuan> datas = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    private XwdataAdapter.OndeleteclickLisenter ondeleteclickLisenter;
    /**
     * show controls whether rows display the delete area; isshoucang makes clicks use getAid
     * instead of getId.
     */
    boolean show;
    boolean isshoucang;

    public ZuixingAdapter(List<HdJingxuan> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setIsshoucang(boolean isshoucang) {
        // No redraw is needed here, because the click listeners read this field at tap time, even
        // on rows that are already bound.
        this.isshoucang = isshoucang;
    }

    public void setOndeleteclickLisenter(XwdataAdapter.OndeleteclickLisenter ondeleteclickLisenter) {
        this.ondeleteclickLisenter = ondeleteclickLisenter;
    }

    public void setShow(boolean show) {
        this.show = show;
        // A redraw is required because visible rows set their delete area from the old flag when
        // they were bound.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is the list size, so an empty list shows no rows.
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

        //使用ViewHolder加载Item项
        final ViewHolder holder;
        if (view == null) {
            // A new row is inflated without a parent and stores its holder as a tag, so a recycled
            // row skips the ID lookups.
            view = inflater.inflate(R.layout.item_fujin_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set visibility because a recycled row may still carry the value from its
        // previous position.
        if (show) {
            holder.delLayout.setVisibility(View.VISIBLE);
        } else {
            holder.delLayout.setVisibility(View.GONE);
        }

        Glide.with(context).load(datas.get(position).getImg_url()).centerCrop().into(holder.imgview);

        String status_str = datas.get(position).getStatus_str();
        // A null or empty status hides the badge. The one literal value compared below gets the
        // red shape, and every other value gets the back shape.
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
        holder.tvDz.setText(datas.get(position).getLikes());
        holder.tvZf.setText(datas.get(position).getNum());
        holder.tvPl.setText(datas.get(position).getDiscuss());
        holder.tvTitle.setText(datas.get(position).getTitle());
        //条目点击，打开详情页
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id;
                // position is captured when the row is bound, so the click reads whatever record
                // sits at that index when it is tapped.
                if (isshoucang) {
                    id = datas.get(position).getAid();
                } else {
                    id = datas.get(position).getId();
                }
                Log.i("ContentValues", "onClick: " + datas.get(position).getId());
                String url;
                // For example, with id 42 and no token, the URL is Api.HTML_ACT followed by
                // "&id=42"; when a token is present, "&token=" and its value are appended.
                if (TextUtils.isEmpty(App.getInstance().token)) {
                    url = Api.HTML_ACT + "&id=" + id;
                } else {
                    url = Api.HTML_ACT + "&id=" + id + "&token=" + App.getInstance().token;
                }
                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", datas.get(position).getTitle());
                intent.putExtra("desc", datas.get(position).share_desc);
                intent.putExtra("shareimg", datas.get(position).share_img);
                intent.putExtra("strurl", datas.get(position).getShare_url());
                context.startActivity(intent);
            }
        });
        //删除点击
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is passed straight through, and the listener's owner decides how to
                // remove the record and refresh.
                ondeleteclickLisenter.ondeleteclick(position);
            }
        });

        return view;
    }


    /**
     * The constructor fills these fields by calling ButterKnife.bind on the row view, matching the
     * IDs in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.imgview)
        SelectableRoundedImageView imgview;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_dz)
        TextView tvDz;
        @BindView(R.id.tv_pl)
        TextView tvPl;
        @BindView(R.id.tv_zf)
        TextView tvZf;
        @BindView(R.id.stutas_str)
        TextView stutas_str;
        @BindView(R.id.boot)
        LinearLayout boot;
        @BindView(R.id.del_layout)
        RelativeLayout delLayout;
        @BindView(R.id.img_del)
        ImageView imgDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    //删除监听
    public interface OndeleteclickLisenter {
        /**
         * Implementations receive the index into datas of the row whose delete icon was tapped.
         */
        void ondeleteclick(int position);
    }


}
