/*
 * Builds one pager fragment per XwcdBean entry, choosing the fragment type by the entry's name and
 * the id by its position.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.telbenix.chengdu.cdbao.base.BaseFragment;
import com.telbenix.chengdu.cdbao.bean.XwcdBean;
import com.telbenix.chengdu.cdbao.ui.frag.XwsyFragment;
import com.telbenix.chengdu.cdbao.ui.frag.XwztFragment;

import java.util.ArrayList;
import java.util.List;

public class XwFragmentAdapter extends FragmentPagerAdapter {
    List<XwcdBean>  datas=new ArrayList<>();
    FragmentManager fm;

    public XwFragmentAdapter(FragmentManager fm,List<XwcdBean>  datas) {
        super(fm);
        this.fm=fm;
        this.datas=datas;

    }
private static final String TAG = "XwFragmentAdapter";
    @Override
    public Fragment getItem(int position) {
        BaseFragment  fragment;
        String str_title=datas.get(position).getName();
        // A non-empty name equal to "专题" gives an XwztFragment with the entry's id, and the
        // isEmpty test keeps a null name from reaching equals. Any other entry gives an
        // XwsyFragment, with "" as id at position 0. For example, names [A, 专题, B] give
        // XwsyFragment with "", XwztFragment, then XwsyFragment with B's id. A 专题 entry at
        // position 0 still gets XwztFragment, since the name is tested first.
        if(!TextUtils.isEmpty(str_title)&&str_title.equals("专题")){//专题
            XwztFragment  xwztFragment=new XwztFragment();
            xwztFragment.setId(datas.get(position).getId());
             fragment=xwztFragment;
        }else {
            XwsyFragment  xwsyFragment=new XwsyFragment();
            if(position==0){
                xwsyFragment.setId("");
            }else {
                xwsyFragment.setId(datas.get(position).getId());
            }

            fragment=xwsyFragment;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return datas.size();
    }
}
