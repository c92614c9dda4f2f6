/*
 * Base callback for OkGo requests that parses each response body as JSON into the type argument a
 * subclass gives, then checks the status of BaseBean results. A status of 2 clears the stored
 * login and opens the login screen before the result is handed on; failures are logged and shown
 * as a toast. Subclasses override onSuccess and usually onError.
 */
package com.telbenix.chengdu.cdbao.callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.telbenix.chengdu.cdbao.app.App;
import com.telbenix.chengdu.cdbao.bean.BaseBean;
import com.telbenix.chengdu.cdbao.ui.act.LoginActivity;
import com.telbenix.chengdu.cdbao.utils.ToolsUtils;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class JsonCallBack<T> extends AbsCallback<T> {

    private SharedPreferences sharedPreferences;
    private static final String TAG = "JsonCallBack";

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        Log.i(TAG, "onBefore: " + request.getParams().toString());
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        Type genType = getClass().getGenericSuperclass();
        // Reads the type argument from the direct subclass declaration, so callers must subclass
        // with a concrete type: new JsonCallBack<BaseBean<List<YindaoBean>>>(){} gives
        // BaseBean<List<YindaoBean>>.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        T o = Convert.fromJson(jsonReader, type);
        response.close();
        int status = 0;

        // Responses that are not a BaseBean carry no status
        try {
            BaseBean baseBean = (BaseBean) o;
            status = baseBean.getStatus();
            Log.i(TAG, "convertSuccess: " + baseBean.toString());
        } catch (Exception e) {
        }

        // Status 2: session invalid, log out and go to the login screen
        if (status == 2) {
            Context applicationContext = App.getInstance().getApplicationContext();
            EventBus.getDefault().post("out");
            // Clears the in-memory token and both stored login values, so later requests from
            // Donet send an empty token.
            App.getInstance().token = "";
            ToolsUtils.savepf(applicationContext, "token", "");
            ToolsUtils.savepf(applicationContext, "wxlogin", "");
            Intent intent = new Intent(applicationContext, LoginActivity.class);
            // Needed because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        }
        return o;
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (response != null) {
            Log.i(TAG, "onError: " + response.toString(), e);
        }
        // Shown for every failure, including in subclasses that call super first.
        ToolsUtils.showToast(App.getInstance().getApplicationContext(), "网络请求失败!", Toast.LENGTH_SHORT);
    }
}
