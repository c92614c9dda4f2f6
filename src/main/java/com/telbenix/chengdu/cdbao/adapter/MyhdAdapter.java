/*
 * Feeds a BaseAdapter with HdJingxuan entries, drawing each as an item_hd_layout card with image,
 * title, time range and an optional status badge. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, and sets new click listeners on every call so they capture the
 * current position. A tap on tvbd reports the position to the delete listener, while a tap on the
 * row body opens WebDetailActivity with a URL built from the entry's id and the app token.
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

public class MyhdAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, so the caller's changes show after
     * notifyDataSetChanged.
     */
    List<HdJingxuan> datas=new ArrayList<>();
    Context context;
   LayoutInflater inflater;
   boolean  show;

    public MyhdAdapter(List<HdJingxuan> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Must be set before the first tvbd tap, because getView's listener calls it directly. Its
     * type is XwdataAdapter's interface, not the one declared in this class.
     */
    private XwdataAdapter.OndeleteclickLisenter  ondeleteclickLisenter;

    public void setOndeleteclickLisenter(XwdataAdapter.OndeleteclickLisenter ondeleteclickLisenter) {
        this.ondeleteclickLisenter = ondeleteclickLisenter;
    }

    /**
     * Stores the flag and asks the list to redraw its rows.
     */
    public void setShow(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return datas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Rows carry their ViewHolder in the tag, so a recycled row skips the view lookups. Every
        // view below is reset on each call because a recycled row still shows its previous entry.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_hd_layout,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else
        {
            holder= (ViewHolder) convertView.getTag();
        }
        String status_str = datas.get( position ).getStatus_str ();
        // A null or empty status hides the badge. The exact text "进行中" gets the red shape and any
        // other text the other shape.
        if (TextUtils.isEmpty ( status_str )){
            holder.stutas_str.setVisibility ( View.GONE );
        }else {
            holder.stutas_str.setVisibility ( View.VISIBLE );
            holder.stutas_str.setText ( status_str );
            if (status_str.equals ( "进行中" )){
            holder.stutas_str.setBackgroundResource ( R.drawable.shape_hd_red );
            }else {
                holder.stutas_str.setBackgroundResource ( R.drawable.shape_hd_back );
            }
        }

       Glide.with(context).load(datas.get(position).getImg_url()).fitCenter().into(holder.imgview);
       // Joins start and end with a dash, e.g. "9:00" and "17:00" give "9:00-17:00".
       holder.tvTime.setText(datas.get(position).getStime()+"-"+datas.get(position).getEtime());
       holder.tvDZ.setText("地址");
       holder.tvTitle.setText(datas.get(position).getTitle());
       holder.tvbd.setOnClickListener (new View.OnClickListener () {
           @Override
           public void onClick(View v) {
               ondeleteclickLisenter.ondeleteclick( position );
           }
       });

        holder.boot.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Log.i ( "ContentValues", "onClick: "+  datas.get( position ).getId ());
                // With an empty token the URL ends in &id=<id>, e.g. id 12 gives Api.HTML_ACT +
                // "&id=12". Otherwise &token=<token> is appended after the id.
                String url="";
                if (TextUtils.isEmpty ( App.getInstance ().token )){
                    url=Api.HTML_ACT+"&id="+datas.get ( position ).getId ();
                }else {
                    url=Api.HTML_ACT+"&id="+datas.get ( position ).getId ()+"&token="+ App.getInstance ().token;
                }

                // Besides the URL, passes this entry's title, share description, share image and
                // share URL as extras.
                Intent intent = new Intent ( context, WebDetailActivity.class);
                intent.putExtra ( "url",url);
                intent.putExtra ( "title",datas.get ( position ).getTitle ());
                intent.putExtra ( "desc",datas.get ( position ).share_desc);
                intent.putExtra ( "shareimg",datas.get ( position ).share_img);
                intent.putExtra("strurl",datas.get ( position ).getShare_url ());
                context.startActivity ( intent);
            }
        });
        return convertView;
    }
    /**
     * ButterKnife.bind fills the annotated fields from the given row through
     * MyhdAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.imgview)
        SelectableRoundedImageView imgview;
        @BindView(R.id.cardview)
        CardView  cardview;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tvbd)
        TextView tvbd;
        @BindView(R.id.tv_nums)
        TextView tvTime;
        @BindView(R.id.tv_dd)
        TextView tvDZ;
        @BindView(R.id.stutas_str)
        TextView stutas_str;
        @BindView ( R.id.boot )
        LinearLayout boot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the list position of the tapped entry.
     */
    public interface OndeleteclickLisenter {
        void ondeleteclick(int position);
    }

}
