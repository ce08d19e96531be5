/*
 * Keeps one lazily created shared helper that logs each event id and forwards it to MobclickAgent,
 * using a Context stored statically by init, which must run before trackEvent.
 */
package com.valberex.tomato;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {
    private static AnalyticsHelper instance;
    private static Context context;
    private static String prefix = "flutter.";
    public static AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    /**
     * Stores the Context that every later trackEvent call passes to MobclickAgent.
     */
    public static void init(Context cxt) {
        context = cxt;
    }

    public void trackEvent(String eventId) {
        Log.i("um", "event:" + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

}
