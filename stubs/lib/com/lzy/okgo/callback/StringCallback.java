// Stand-in for OkGo 3.x (com.lzy.okgo.callback.StringCallback), which no registry serves.
package com.lzy.okgo.callback;

/** Takes the body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
