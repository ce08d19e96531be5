/*
 * OkHttp interceptor that rebuilds every outgoing request with six identifying headers. The values
 * are read anew on each call, so a login or logout changes the token from the next request on
 * without rebuilding the client.
 */
package com.valberex.tomato.http;

import com.valberex.tomato.APP;
import com.valberex.tomato.BuildConfig;
import com.valberex.tomato.bean.HttpHeadRequest;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.utils.DeviceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the device description and the stored login token with every API request, as headers
 * named like the fields of HttpHeadRequest (the web pages get the same values as cookies).
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // device is the fixed string "Android" rather than a value read from the device; the token
        // comes from UserInfoManager at the moment of the call.
        HttpHeadRequest head = new HttpHeadRequest(DeviceUtils.getPhoneModel(), BuildConfig.VERSION_NAME, "Android",
                DeviceUtils.getDeviceId(APP.getContext()), DeviceUtils.getPhoneModelDetail(),
                UserInfoManager.getInstance().getToken());
        // header() replaces any value of the same name already on the request instead of adding a
        // second one, so each name goes out exactly once.
        Request request = chain.request().newBuilder()
                .header("phoneModel", head.getPhoneModel())
                .header("version", head.getVersion())
                .header("device", head.getDevice())
                .header("deviceId", head.getDeviceId())
                .header("phoneModelDetail", head.getPhoneModelDetail())
                .header("token", head.getToken())
                .build();
        // newBuilder() works on a copy, so the rebuilt request is what goes down the chain and the
        // caller's request is left unchanged.
        return chain.proceed(request);
    }
}
