// Stand-in for hongyang's OkHttpUtils (com.zhy:okhttputils) Callback, which no registry serves.
package com.zhy.http.okhttp.callback;

/**
 * OkHttpUtils' Callback also declares onError and onResponse.
 */
public abstract class Callback<T> {

    /** Turns the network response into the callback's result type. */
    public abstract T parseNetworkResponse(okhttp3.Response response, int id) throws Exception;
}
