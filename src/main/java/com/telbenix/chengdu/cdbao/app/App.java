package com.telbenix.chengdu.cdbao.app;

import android.app.Application;

import com.telbenix.chengdu.cdbao.bean.MemberBean;

/**
 * Holds the session: token ("" or null when logged out; MainActivity restores the stored one), the
 * member data once loaded, and the topic id ZhuanTiActivity last opened.
 */
public class App extends Application {
    private static App instance;
    public String token;
    public MemberBean userBean;
    public String ztid;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
