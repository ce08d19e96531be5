/*
 * Implements the update library's HttpManager by forwarding each call to OkGo. GET and POST fetch
 * the response body as a String, and download saves the response to a File. Each method builds the
 * request, attaches a callback adapter and returns at once. The HttpManager callback is called
 * later from OkGo's callbacks, never on the calling path.
 */
package com.valberex.tomato.http;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

/**
 * 更新封装
 */

public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * Adapts OkGo requests to the update library's HttpManager. On failure, callback.onError gets the
     * fixed text "异常" and the response detail is dropped. On success, callback.onResponse gets
     * response.body().
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        // The params map is attached to the request as-is, and the body is read as text by
        // StringCallback.
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        // The superclass handler runs first so OkGo's own error handling still
                        // happens before the update library is told.
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Passes the raw body string through without parsing; the update library
                        // interprets it.
                        callback.onResponse(response.body());
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        // Mirrors asyncGet, with the same error text and body pass-through; only the HTTP method
        // differs.
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onResponse(response.body());
                    }
                });
    }


    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final HttpManager.FileCallback callback) {
        // Directory and file name go to FileCallback. The callback gets onBefore from
        // onStart, onProgress for each update, then onResponse or onError.
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        callback.onError("异常");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The body is the saved File under the directory and name given to
                        // FileCallback.
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        callback.onBefore();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1. For example, 5 MB received of 20 MB reports
                        // 0.25 together with a totalSize of 20971520 bytes.
                        callback.onProgress(progress.fraction, progress.totalSize);
                    }
                });
    }
}
