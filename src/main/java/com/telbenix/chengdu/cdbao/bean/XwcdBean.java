/*
 * Pairs an id and a name, set only by the constructor, with a chose flag that setChose can change
 * later.
 */
package com.telbenix.chengdu.cdbao.bean;

public class XwcdBean {

    String id;
    String name;
    /**
     * The only field that can change after construction.
     */
    boolean chose;

    public XwcdBean(String id, String name, boolean chose) {
        this.id = id;
        this.name = name;
        this.chose = chose;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
