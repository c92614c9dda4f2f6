/*
 * Builds the signed OkGo POST requests the app sends, through one lazily created shared instance.
 * Each request targets BASE_URL plus an endpoint name and carries time, the current Unix time in
 * seconds, and sign, MD5.MD532 of KEY followed by that time; the donet overloads also add the
 * current token, while dologin omits it. The request is returned unsent, so the caller adds its
 * own parameters and calls execute.
 */
package com.telbenix.chengdu.cdbao.net;

import android.content.Context;
import android.util.Log;

import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.utils.MD5;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

public class Donet {
    private static final String TAG = "DoNet";
    private static Donet instance = null;

    private Donet() {

    }

    public static Donet getInstance() {
        if (instance == null) {
            instance = new Donet();
        }
        return instance;
    }

    /**
     * Tags the request with the context so OkGo can cancel every request under that tag together.
     */
    public PostRequest donet(String url, Context context) {
        // Milliseconds become whole seconds, e.g. 1234567 ms gives 1234; this one value feeds both
        // the sign and the time parameter, so the two always match.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        Log.i(TAG, "donet: ==\n"+MD5.MD532(Api.KEY + currentTimeSeconds) +"\n"+currentTimeSeconds);
       return OkGo.
                <String>post(Api.BASE_URL+url)
                .tag(context)
                .params("token", App.getInstance().token)
               .params("sign", MD5.MD532(Api.KEY + currentTimeSeconds))
               .params("time", currentTimeSeconds);
    }

    public PostRequest dologin(String url,Context context) {

        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        Log.i(TAG, "donet: ==\n"+MD5.MD532(Api.KEY + currentTimeSeconds) +"\n"+currentTimeSeconds);
       return OkGo.
                <String>post(Api.BASE_URL+url)
                .tag(context)
               .params("sign", MD5.MD532(Api.KEY + currentTimeSeconds))
               .params("time", currentTimeSeconds);
    }


    /**
     * 带token的请求
     */
    public PostRequest donet(String url) {
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        Log.i(TAG, "donet: ==\n"+MD5.MD532(Api.KEY + currentTimeSeconds) +"\n"+currentTimeSeconds);
        return OkGo.
                <String>post(Api.BASE_URL+url)
                .params("token", App.getInstance().token)
                .params("sign", MD5.MD532(Api.KEY + currentTimeSeconds))
                .params("time", currentTimeSeconds);
    }
}
