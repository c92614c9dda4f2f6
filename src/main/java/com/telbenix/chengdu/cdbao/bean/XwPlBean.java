package com.telbenix.chengdu.cdbao.bean;

/**
 * A comment of the member on a news item (nid).
 */
public class XwPlBean extends PlBean {

    String nid;

    public String getNid() {
        return nid;
    }
}
