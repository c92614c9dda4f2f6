package com.telbenix.chengdu.cdbao.bean;

import java.util.List;

/**
 * A news row; in favourite lists id is the favourite's id and aid the news id.
 */
public class XwBean extends ShareBean {

    String id;
    String aid;
    String title;
    String push_time_str;
    String visit;
    List<String> imgs;

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getPush_time_str() {
        return push_time_str;
    }

    public String getVisit() {
        return visit;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
