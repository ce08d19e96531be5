/*
 * Writes the message to logcat under the app's tag, in debug builds only.
 */
package com.valberex.tomato.utils;

import android.util.Log;

import com.valberex.tomato.AppConfig;
import com.valberex.tomato.BuildConfig;

public class LogUtils {

    public static void log(Object msg) {
        if (BuildConfig.DEBUG) {
            Log.d(AppConfig.LOG_TAG, String.valueOf(msg));
        }
    }
}
