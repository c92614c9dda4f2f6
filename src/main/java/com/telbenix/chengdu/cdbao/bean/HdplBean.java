package com.telbenix.chengdu.cdbao.bean;

/**
 * A comment of the member on an activity (aid).
 */
public class HdplBean {

    String aid;
    String title;
    String content;
    String create_time;

    public String getAid() {
        return aid;
    }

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
