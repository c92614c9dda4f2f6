/*
 * Creates one ZtFragment per Zttypes entry, passing the entry's cids as the fragment id, so the
 * page count equals the list size.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbenix.chengdu.cdbao.bean.Zttypes;
import com.telbenix.chengdu.cdbao.ui.frag.ZtFragment;

import java.util.ArrayList;
import java.util.List;

public class ZtFragmentAdapter extends FragmentPagerAdapter {
    List<Zttypes>  datas=new ArrayList<>();
    FragmentManager fm;

    public ZtFragmentAdapter(FragmentManager fm, List<Zttypes>  datas) {
        super(fm);
        this.fm=fm;
        this.datas=datas;
    }
private static final String TAG = "XwFragmentAdapter";
    /**
     * The pager calls this only for positions whose fragment it does not yet hold, so a later
     * change to an entry's cids does not reach a page already created.
     */
    @Override
    public Fragment getItem(int position) {
        ZtFragment ztFragment=new ZtFragment();
        ztFragment.setId(datas.get(position).getCids());
        return ztFragment;
    }

    @Override
    public int getCount() {
        return datas.size();
    }
}
