package com.valberex.tomato.utils;

import android.util.Log;

import com.valberex.tomato.AppConfig;

public class LogUtils {

    public static void log(Object msg) {
        Log.d(AppConfig.LOG_TAG, String.valueOf(msg));
    }
}
