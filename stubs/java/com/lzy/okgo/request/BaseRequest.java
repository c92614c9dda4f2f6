// Stand-in for OkGo 2.x's BaseRequest: chained tag/params, then execute() sends the request through OkHttp,
// converts the response off the main thread and calls back on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is not sent, as OkGo does. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    protected abstract RequestBody body();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).tag(tag).post(body()).build();
        OkGo.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // Any status outside 200–299 goes to onError here. OkGo 2.x itself fails only
                    // 404 and 5xx codes this way and hands other codes on to convertSuccess.
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    }
                    final T t = callback.convertSuccess(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // OkGo also calls onAfter once onSuccess or onError has run. This stub
                            // has no such step.
                            callback.onSuccess(t, call, response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                }
            }
        });
    }
}
