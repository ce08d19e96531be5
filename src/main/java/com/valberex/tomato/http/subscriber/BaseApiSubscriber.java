/*
 * Subscribes to an RxJava request and turns its events into UI work and subclass hooks. Loading
 * and error toasts go through the shared UiSubscriberHelper, while subclasses receive onSuccess,
 * onRequestFailed and onRequestFinished. onStart checks connectivity before showing loading, and
 * onNext hands data to onSuccess before loading is hidden. onError sorts ApiException codes into
 * session expiry, empty data and ordinary failures. Every terminal path hides loading and then
 * calls onRequestFinished.
 */
package com.valberex.tomato.http.subscriber;

import android.app.Activity;
import android.text.TextUtils;

import com.valberex.tomato.APP;
import com.valberex.tomato.bean.event.EventLogin;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.http.exception.ApiException;
import com.valberex.tomato.utils.ActivityCollector;
import com.valberex.tomato.utils.DialogUtils;
import com.valberex.tomato.utils.NetworkUtil;
import com.hjq.toast.ToastUtils;

import io.reactivex.observers.DisposableObserver;

import loading.LoadingCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求基类
 */
public abstract class BaseApiSubscriber<T> extends DisposableObserver<T> {

    protected UiSubscriberHelper<T> helper ;


    public BaseApiSubscriber(){
        this((LoadingCallback)null);
    }

    public BaseApiSubscriber(LoadingCallback view) {
        // A view turns on both loading and error toasts; with no view both stay off, so on this
        // path the helper never calls into a null view.
        this(view, view != null, view != null);
    }

    public BaseApiSubscriber(LoadingCallback view, boolean loadingEnabled, boolean errorToastEnabled) {
        this.helper = new UiSubscriberHelper<>(view, loadingEnabled, errorToastEnabled);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // When offline it shows a toast and runs onComplete, which hides loading and fires
        // onRequestFinished, then returns before showing loading. The check is skipped if there is
        // no app context.
        if (APP.getContext() !=null && !NetworkUtil.isConnected(APP.getContext())) {
            ToastUtils.show("网络未连接");
            onComplete();
            return;
        }

        helper.showLoading();
    }

    public void showLoginDialog() {
        Activity activity = ActivityCollector.getInstance().getTopActivity();
        if (activity != null) {
            DialogUtils.showWxLoginDialog(activity);
        }
    }

    @Override
    public void onComplete() {
        helper.onComplete();
        onRequestFinished();
    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Code "-3" clears the stored user, posts a login event and asks to log in. It skips
            // the helper's onError and onRequestFailed, so no error toast is shown; loading is
            // still hidden.
            if (TextUtils.equals("-3", apiException.getCode())) {
                UserInfoManager.getInstance().clear();
                EventBus.getDefault().post(new EventLogin(true));
                showLoginDialog();
                helper.onComplete();
                onRequestFinished();
                return;
            } else if (TextUtils.equals(apiException.getCode(), "DATA_NULL")) {
                // Empty data is wrapped again with the same message and code and passed to
                // onRequestFailed, without the helper's error toast.
                onRequestFailed(new ApiException(e.getMessage(), apiException.getCode()));
                helper.onComplete();
                onRequestFinished();
                return;
            }
        }
        helper.onError(e);
        onRequestFailed(e);
        onRequestFinished();
    }

    @Override
    public void onNext(T tData) {
        // onSuccess runs while loading is still shown; the helper hides it afterwards.
        onSuccess(tData);
        helper.onNext(tData);
    }

    protected abstract void onSuccess(T tData);

    protected void onRequestStart() {
    }

    /**
     * 结束请求时调用的方法
     */
    protected void onRequestFinished() {
    }

    protected void onRequestFailed(Throwable e) {

    }

}
