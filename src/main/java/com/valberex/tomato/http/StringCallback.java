/*
 * Adapts the OkHttp callback base so each response body arrives as one String, read in
 * parseNetworkResponse, for subclasses to handle.
 */
package com.valberex.tomato.http;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }



}
