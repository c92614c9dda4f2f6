package com.telbenix.chengdu.cdbao.bean;

/**
 * A comment of the member: what XwPlBean (news) and HdplBean (activity) share.
 */
public class PlBean {

    String title;
    String content;
    String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
