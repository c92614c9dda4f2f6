// Stand-in for OkGo 2.x's OkGo: the shared OkHttpClient and the entry point for POST requests.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkHttpClient client;

    /** Builds the shared client up front; requests made before init build it themselves. */
    public static void init(Application app) {
        getClient();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }
}
