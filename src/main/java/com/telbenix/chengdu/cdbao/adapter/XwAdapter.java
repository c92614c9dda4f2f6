/*
 * Shows XwcdBean entries as selectable tabs in a RecyclerView, where the entry whose chose flag is
 * set gets a visible underline and a bold title. A tap rewrites the chose flag on every entry so
 * that only the tapped one is selected, refreshes all rows, and then reports the tapped position
 * to the registered listener.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbenix.chengdu.cdbao.R;
import com.telbenix.chengdu.cdbao.bean.XwcdBean;
import com.telbenix.chengdu.cdbao.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class XwAdapter extends RecyclerView.Adapter<XwAdapter.ViewHolder> {
    /**
     * Kept by reference, so the chose flags set on a tap are visible to the caller's list too.
     */
    List<XwcdBean> datas = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public XwAdapter(List<XwcdBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    Onitemclicklisenler onitemclicklisenler;

    public void setOnitemclicklisenler(Onitemclicklisenler onitemclicklisenler) {
        this.onitemclicklisenler = onitemclicklisenler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.xwcd_item_list, parent, false);

        // Each row gets a fixed size. Width is (ScreenUtil.getScreenWidth − 70) / 6 in integer
        // division, e.g. 1080 gives 1010 / 6 = 168, and height is ScreenUtil.dp2px(40).
        ViewGroup.LayoutParams  params=view.getLayoutParams();
        params.width=(ScreenUtil.getScreenWidth(context)-70)/6;
        params.height= ScreenUtil.dp2px(40);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,  final int position) {
        XwcdBean  xwcdBean=datas.get(position);
        String str_title = xwcdBean.getName();
        boolean chose = xwcdBean.isChose();
        if (chose){
            holder.line.setVisibility(View.VISIBLE);
            holder.tvtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            // INVISIBLE keeps the underline's space in the layout, unlike GONE.
            holder.line.setVisibility(View.INVISIBLE);
            holder.tvtitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tvtitle.setText(str_title);
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the one captured when this row was bound. notifyDataSetChanged
                // rebinds every row, so each listener gets a current position. The listener must
                // already be set, as it is called directly.
                for (int i=0;i<datas.size();i++){
                    if (position==i){
                        datas.get(i).setChose(true);
                    }else {
                        datas.get(i).setChose(false);
                    }
                }
                notifyDataSetChanged();
                onitemclicklisenler.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    public interface  Onitemclicklisenler{
        void  onclick(int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtitle)
        TextView tvtitle;
        @BindView(R.id.boot)
        LinearLayout boot;
        @BindView(R.id.line)
        ImageView line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
