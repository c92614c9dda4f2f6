/*
 * An activity banner with id, title, target url and image URL, plus the share fields it inherits
 * from ShareBean.
 */
package com.telbenix.chengdu.cdbao.bean;

public class HdBanner extends ShareBean {

    String id;
    String title;
    String url;
    String img_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }
}
