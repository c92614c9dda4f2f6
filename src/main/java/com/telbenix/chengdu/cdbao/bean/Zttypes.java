/*
 * Pairs an id string with a chosen flag; the constructor sets only the id, so each new instance
 * starts unchosen.
 */
package com.telbenix.chengdu.cdbao.bean;

public class Zttypes {

    String cids;
    boolean chose;

    public Zttypes(String cids) {
        this.cids = cids;
    }

    public String getCids() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
