/*
 * Renders Zttypes entries as selectable tabs in the same xwcd_item_list rows XwAdapter uses, with
 * getCids as the visible title. The chosen entry shows its underline and a bold title. A tap sets
 * chose on the tapped entry only, clears it on all others, redraws every row and reports the
 * position to the listener.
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
import com.telbenix.chengdu.cdbao.bean.Zttypes;

import java.util.ArrayList;
import java.util.List;

public class ZtAdapter extends RecyclerView.Adapter<ZtAdapter.ViewHolder> {
    List<Zttypes> datas = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public ZtAdapter(List<Zttypes> datas, Context context) {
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
        // Unlike XwAdapter, the row keeps the width and height from the layout file.
        View view = inflater.inflate(R.layout.xwcd_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,  final int position) {
        Zttypes  zttypes=datas.get(position);
        // The cids value is both the tab label here and the ZtFragment id in ZtFragmentAdapter, so
        // tabs and pages match by position when both get the same list.
        String str_title = zttypes.getCids();
        boolean chose = zttypes.isChose();
        if (chose){
            holder.line.setVisibility(View.VISIBLE);
            holder.tvtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.line.setVisibility(View.INVISIBLE);
            holder.tvtitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tvtitle.setText(str_title);
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, tapping position 2 of four tabs leaves chose = [false, false, true,
                // false]. The listener is called directly, so it must be set first.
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
