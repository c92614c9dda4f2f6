/*
 * One activity as read from the server: title, image, status text, start and end times, and the
 * likes, num and discuss counts held as strings. info_arr holds the member's enrolment entries.
 * Share fields come from ShareBean.
 */
package com.telbenix.chengdu.cdbao.bean;

/**
 * An activity; in favourite lists id is the favourite's id and aid the activity id.
 */
public class HdJingxuan extends ShareBean {

    String id;
    String aid;
    String title;
    String img_url;
    String status_str;
    String stime;
    String etime;
    String likes;
    String num;
    String discuss;
    Hdbd info_arr;

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getStime() {
        return stime;
    }

    public String getEtime() {
        return etime;
    }

    public String getLikes() {
        return likes;
    }

    public String getNum() {
        return num;
    }

    public String getDiscuss() {
        return discuss;
    }

    public Hdbd getInfo_arr() {
        return info_arr;
    }

    /**
     * The only getter here for an inherited field; share_url itself is declared in ShareBean.
     */
    public String getShare_url() {
        return share_url;
    }
}
