/*
 * The result depends only on build constants fixed at compile time, so it never changes while the
 * app runs.
 */
package com.valberex.tomato.utils;

import android.content.Context;

import com.valberex.tomato.BuildConfig;

/**
 * The build decides the environment: the "envPro" flavour talks to production, any other to the
 * test servers; a debug build gets plain (not encrypted) answers.
 */
public class EnvUtils {

    public static boolean isTestEnv(Context context) {
        return !"envPro".equals(BuildConfig.FLAVOR);
    }

    public static boolean isDebug(Context context) {
        return BuildConfig.DEBUG;
    }
}
