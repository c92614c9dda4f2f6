/*
 * Keeps the member's head image URL and nick name. Unlike most beans here, both fields also have
 * setters, so one instance can be changed in place.
 */
package com.telbenix.chengdu.cdbao.bean;

/**
 * The logged-in member, App.userBean.
 */
public class MemberBean {

    String head_img;
    String nick_name;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
