package com.telbenix.chengdu.cdbao.bean;

/**
 * A comment of the member on an activity (aid).
 */
public class HdplBean extends PlBean {

    String aid;

    public String getAid() {
        return aid;
    }
}
