// Stand-in for OkGo 3.x (com.lzy.okgo.callback.Callback), which no registry serves.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * OkGo's Callback also has onCacheSuccess, onFinish and uploadProgress, which this one lacks.
 */
@SuppressWarnings("rawtypes")
public interface Callback<T> {
    /** Before the request is sent, on the calling thread. */
    void onStart(Request<T, ? extends Request> request);

    /** On the main thread. */
    void onSuccess(Response<T> response);

    /** On the main thread. */
    void onError(Response<T> response);

    /** On the main thread, while a body is downloaded. */
    void downloadProgress(Progress progress);

    /** On a network thread: turns the raw response into the result. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
