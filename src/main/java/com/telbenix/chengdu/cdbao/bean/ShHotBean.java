/*
 * Carries id, title and img_url strings, readable only through getters since no setters exist.
 */
package com.telbenix.chengdu.cdbao.bean;

public class ShHotBean {

    String id;
    String title;
    String img_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }
}
