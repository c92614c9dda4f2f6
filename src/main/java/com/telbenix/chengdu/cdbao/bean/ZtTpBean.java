/*
 * Carries desc, img_url, push_time_str and visit strings plus a cids list, all readable through
 * getters with no setters.
 */
package com.telbenix.chengdu.cdbao.bean;

import java.util.List;

public class ZtTpBean {

    String desc;
    String img_url;
    String push_time_str;
    String visit;
    List<String> cids;

    public String getDesc() {
        return desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPush_time_str() {
        return push_time_str;
    }

    public String getVisit() {
        return visit;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean; it is null
     * unless something sets it.
     */
    public List<String> getCids() {
        return cids;
    }
}
