/*
 * A name and value pair, both fixed when built and read through the two getters.
 */
package com.telbenix.chengdu.cdbao.bean;

public class HdBdBean {

    String name;
    String val;

    public HdBdBean(String name, String val) {
        this.name = name;
        this.val = val;
    }

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
