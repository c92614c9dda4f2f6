/*
 * Models one JSON reply of the portal server: status and msg, a typed data payload, and fields
 * that only some replies fill. Those fields are token, openid, member data, an image URL, and the
 * banner, hot and news lists.
 */
package com.telbenix.chengdu.cdbao.bean;

import java.util.List;

/**
 * Every reply of the portal server: status 1 ok, 0 failed (msg), 2 session invalid, 3 WeChat user not bound.
 */
public class BaseBean<T> {

    int status;
    String msg;
    T data;
    String token;
    String openid;
    MemberBean memberData;
    String imgurl;
    List<XWbanner> banner;
    List<ShHotBean> hot;
    List<XwBean> lists;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getOpenid() {
        return openid;
    }

    public MemberBean getMemberData() {
        return memberData;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<XWbanner> getBanner() {
        return banner;
    }

    public List<ShHotBean> getHot() {
        return hot;
    }

    public List<XwBean> getLists() {
        return lists;
    }

    @Override
    public String toString() {
        // Prints only status, msg, data and token; the lists, member data, openid and imgurl are
        // left out.
        return "BaseBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", token='" + token + '\'' +
                '}';
    }
}
