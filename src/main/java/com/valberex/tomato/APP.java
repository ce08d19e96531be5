/*
 * Application class keeping static handles to itself and its application context, both set in
 * onCreate before the preference, storage and toast helpers start. Other code reaches the shared
 * usageGuide through getInstance. Both getters return null if called before onCreate has run.
 */
package com.valberex.tomato;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.valberex.tomato.bean.UsageGuideResponse;
import com.valberex.tomato.utils.PreferenceStore;

public class APP extends Application {

    private static APP instance;

    private static Context context;

    /**
     * The usage guide entries, loaded by MainActivity (ApiClient.loadUsageGuide).
     */
    public UsageGuideResponse usageGuide = new UsageGuideResponse();

    public static APP getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        PreferenceStore.init(this);
        MMKV.initialize(this);
        ToastUtils.init(this);
    }

    /**
     * Starts what reports usage, once the user has agreed to the terms (SpActivity).
     */
    public void initSdk() {
        AnalyticsHelper.init(this);
    }
}
