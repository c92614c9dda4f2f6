package com.telbenix.chengdu.cdbao.bean;

/**
 * What a member entered when enrolling in an activity.
 */
public class Hdbd {

    String name;
    String phone;
    String sex;
    String note;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getNote() {
        return note;
    }
}
