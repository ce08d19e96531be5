/*
 * Helpers for third-party login and WeChat payment. parseLoginInfo copies a login result map into
 * a ThirdPartyLoginInfo, and platformName maps a Umeng share channel to one of the platform
 * strings. Each send method creates an IWXAPI, registers an app id on it and sends a WeChat
 * request. LoginListener describes callbacks for the start, result, failure and cancellation of a
 * login.
 */
package com.valberex.tomato.utils;

import android.app.Activity;
import android.content.Context;

import com.valberex.tomato.bean.ThirdPartyLoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPartyUtils {

    public interface LoginListener {
        void onStart(String channel, int platform);

        void onComplete(String channel, int platform, ThirdPartyLoginInfo data);

        void onError(String channel, int platform, Throwable t);

        void onCancel(String channel);
    }

    public static ThirdPartyLoginInfo parseLoginInfo(Map<String, String> data) {
        ThirdPartyLoginInfo info = new ThirdPartyLoginInfo();
        LogUtils.log("Map:" + data.toString());

        // Only openid, name, gender, iconurl, accessToken and unionid are read, and any key
        // missing from the map leaves its field null.
        info.setOpenId(data.get("openid"));
        info.setName(data.get("name"));
        info.setGender(data.get("gender"));
        info.setIconUrl(data.get("iconurl"));
        info.setAccessToken(data.get("accessToken"));
        info.setUnionId(data.get("unionid"));
        return info;
    }

    public final static String PLATFORM_QQ = "QQ";
    public final static String PLATFORM_WEIXIN = "weixin";
    public final static String PLATFORM_TAOBAO = "taobao";
    public final static String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * Returns the empty string for any channel other than QQ and WEIXIN.
     */
    private static String platformName(SHARE_MEDIA channel) {
        if (channel == SHARE_MEDIA.QQ) {
            return PLATFORM_QQ;
        } else if (channel == SHARE_MEDIA.WEIXIN) {
            return PLATFORM_WEIXIN;
        }
        return "";
    }

    public static void sendWechatLogin(Activity activity, String weixinAppId, LoginListener listener) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // The app is registered under weixinAppId before the authorization request, which asks for
        // the snsapi_userinfo scope, is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, weixinAppId);
        api.registerApp(weixinAppId);
        api.sendReq(req);
    }

    public static void sendPayRequest(Context context, PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app is registered on this IWXAPI under the request's app id before the payment
        // request is sent through it.
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
