/*
 * Holds the description, title, link and image of a share as public fields that are read and
 * written directly; toString wraps each value in quotes for logging.
 */
package com.telbenix.chengdu.cdbao.bean;

public class ShareBean {

    public String share_desc ;
    public String share_title;
    public String share_url;
    public String share_img;// 	分享logo图

    @Override
    public String toString() {
        return "ShareBean{" +
                "share_desc='" + share_desc + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_url='" + share_url + '\'' +
                ", share_img='" + share_img + '\'' +
                '}';
    }
}
