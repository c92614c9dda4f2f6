/*
 * Holds a status code, a message and a token, each read through its getter.
 */
package com.telbenix.chengdu.cdbao.bean;

public class Loginbean {

    int status;
    String msg;
    String token;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
