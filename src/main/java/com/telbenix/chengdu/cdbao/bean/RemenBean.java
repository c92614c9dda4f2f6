/*
 * Holds one keyword string, readable only through its getter.
 */
package com.telbenix.chengdu.cdbao.bean;

public class RemenBean {

    String keyword;

    public String getKeyword() {
        return keyword;
    }
}
