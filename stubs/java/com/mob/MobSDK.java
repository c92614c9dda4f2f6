// Stand-in for MobSDK (mob.com): holds the app key given to init; null until init is called.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appkey;

    public static void init(Context context, String appKey) {
        appkey = appKey;
    }

    public static String getAppkey() {
        return appkey;
    }
}
