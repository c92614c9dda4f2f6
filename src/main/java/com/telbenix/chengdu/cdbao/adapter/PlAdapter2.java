/*
 * Reuses PlAdapter's rows and clicks for activity comments and overrides only page(), which links
 * to Api.HTML_ACT with the comment's aid. The HdplBean cast there holds because the constructor
 * accepts only HdplBean lists.
 */
package com.telbenix.chengdu.cdbao.adapter;

import android.content.Context;

import com.telbenix.chengdu.cdbao.bean.HdplBean;
import com.telbenix.chengdu.cdbao.bean.PlBean;
import com.telbenix.chengdu.cdbao.net.Api;

import java.util.List;

/**
 * 我的活动评论adapter: PlAdapter's rows, each opening the commented activity (aid).
 */
public class PlAdapter2 extends PlAdapter {

    public PlAdapter2(List<HdplBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    String page(PlBean item) {
        return Api.HTML_ACT + "&id=" + ((HdplBean) item).getAid();
    }
}
