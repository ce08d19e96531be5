/*
 * A lazily created singleton that sends an id to the server through ApiClient.clickEmoticon.
 * getInstance uses double-checked locking on the class, and the volatile field makes other threads
 * see a fully built instance.
 */
package com.valberex.tomato.utils;

import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;

public class ReportManager {
    private volatile static ReportManager instance = null;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    //双重检查锁定与线程安全的单例模式
    private ReportManager() {
    }

    public void reportProgress(long id) {
        // The success, error and completion callbacks are all empty, so the caller learns nothing
        // about the outcome.
        ApiClient.getInstance().clickEmoticon(id, new ResultCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {

            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void complete() {

            }
        });
    }
}
