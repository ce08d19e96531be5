/*
 * Supplies the device's id and model strings. getDeviceId reads the stored id first, falls back to
 * the Android id and then to a random UUID, and stores whichever it found, so later calls return
 * the same value.
 */
package com.valberex.tomato.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.valberex.tomato.APP;

import java.util.UUID;

public class DeviceUtils {

    public static String getDeviceId() {
        // Uses the application context, for callers that have no context of their own.
        return getDeviceId(APP.getContext());
    }

    /**
     * The Android id, or a random id where there is none; kept under Constants.deviceIdKey so it
     * stays the same.
     */
    public static String getDeviceId(Context context) {
        String id = PreferenceStore.getString(Constants.deviceIdKey);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            PreferenceStore.putString(Constants.deviceIdKey, id);
        }
        return id;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Example shape: manufacturer, model and release joined by spaces after the word Android.
     */
    public static String getPhoneModelDetail() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
