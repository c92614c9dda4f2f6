// Stand-in for OkGo 2.x's AbsCallback: onBefore on the calling thread, convertSuccess on OkHttp's thread,
// onSuccess / onError on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no reply arrived. */
    public void onError(Call call, Response response, Exception e) {
    }
}
