// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request), which no registry serves.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One HTTP request. execute() calls onStart at once, sends the request on OkHttp's threads,
 * converts the body there, and hands onSuccess or onError to the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    /** Adds the params; a key already present is replaced unless isReplace is false. */
    public R params(Map<String, String> params, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        for (Map.Entry<String, String> param : params.entrySet()) {
            List<String> values = this.params.get(param.getKey());
            if (values == null || replace) {
                values = new ArrayList<>();
                this.params.put(param.getKey(), values);
            }
            values.add(param.getValue());
        }
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(Callback<T> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(Response.error(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T body = callback.convertResponse(response);
                    mainHandler.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable e) {
                    mainHandler.post(() -> callback.onError(Response.error(e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
