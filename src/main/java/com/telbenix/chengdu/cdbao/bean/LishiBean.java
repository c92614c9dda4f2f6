/*
 * Carries a list of strings through a getter and setter; the list stays null until set, and
 * toString prints it for logging.
 */
package com.telbenix.chengdu.cdbao.bean;

import java.util.ArrayList;

public class LishiBean{
    
    ArrayList<String> lishis;
    
    public ArrayList<String> getLishis(){
        return this.lishis;
    }
    
    public void setLishis(ArrayList<String> lishis){
        this.lishis = lishis;
    }
    
    @Override
    public String toString(){
        return "LishiBean{" +
               "lishis=" + lishis +
               '}';
    }
}
