/*
 * Carries content, img_url, push_time_str and visit strings, all readable only through getters;
 * visit is held as text, not as a number.
 */
package com.telbenix.chengdu.cdbao.bean;

public class ZtBean {

    String content;
    String img_url;
    String push_time_str;
    String visit;

    public String getContent() {
        return content;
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
}
