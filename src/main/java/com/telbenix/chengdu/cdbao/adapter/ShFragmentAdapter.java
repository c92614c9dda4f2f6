/*
 * Supplies pager fragments, one per XwcdBean entry. Position 0 is a ShengsyFragment, and every
 * later position is a ShengsyFragment2 given that entry's id.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.XwcdBean;
import com.telbenix.chengdu.cdbao.ui.frag.ShengsyFragment;
import com.telbenix.chengdu.cdbao.ui.frag.ShengsyFragment2;

import java.util.ArrayList;
import java.util.List;

public class ShFragmentAdapter extends FragmentPagerAdapter {
    List<XwcdBean>  datas=new ArrayList<>();
    FragmentManager fm;

    public ShFragmentAdapter(FragmentManager fm,List<XwcdBean>  datas) {
        super(fm);
        this.fm=fm;
        this.datas=datas;

    }
private static final String TAG = "ShFragmentAdapter";
    /**
     * The entry at index 0 counts toward getCount, but its id is never read. For example, three
     * entries give one ShengsyFragment plus two ShengsyFragment2 with the ids at 1 and 2.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment  fragment=null;

        if (position==0){
            fragment=new ShengsyFragment();

        }else {
            ShengsyFragment2  shengsyFragment2=new ShengsyFragment2();
            shengsyFragment2.setId(datas.get(position).getId());
            fragment=shengsyFragment2;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return datas.size();
    }
}
