package com.telbenix.chengdu.cdbao.bean;

/**
 * A comment of the member on a news item (nid).
 */
public class XwPlBean {

    String nid;
    String title;
    String content;
    String create_time;

    public String getNid() {
        return nid;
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
