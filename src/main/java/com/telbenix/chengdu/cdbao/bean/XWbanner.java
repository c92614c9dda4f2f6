/*
 * Carries id, title, url, img_url and desc strings on top of whatever ShareBean supplies, each
 * readable through a getter and with no setters.
 */
package com.telbenix.chengdu.cdbao.bean;

public class XWbanner extends ShareBean {

    String id;
    String title;
    String url;
    String img_url;
    String desc;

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

    public String getDesc() {
        return desc;
    }
}
