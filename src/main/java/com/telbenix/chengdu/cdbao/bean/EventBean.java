/*
 * An event carried as a code number and a text, both fixed at construction and read through
 * getters.
 */
package com.telbenix.chengdu.cdbao.bean;

public class EventBean {

    int code;
    String event;

    public EventBean(int code, String event) {
        this.code = code;
        this.event = event;
    }

    public int getCode() {
        return code;
    }

    public String getEvent() {
        return event;
    }
}
