/*
 * Gates every LoadingCallback call behind two flags fixed at construction, and hides loading on
 * completion, on error and on each delivered item.
 */
package com.valberex.tomato.http.subscriber;

import com.valberex.tomato.http.exception.ApiException;
import loading.LoadingCallback;

public class UiSubscriberHelper<T> {

    private LoadingCallback view;

    private boolean loadingEnabled;
    private boolean errorToastEnabled;


    public UiSubscriberHelper(LoadingCallback view, boolean loadingEnabled, boolean errorToastEnabled) {
        this.view = view;
        this.loadingEnabled = loadingEnabled;
        this.errorToastEnabled = errorToastEnabled;
    }



    /**
     * 停止刷新，关闭等待框
     */
    private void dismissLoading() {
        // The view is used only when its flag is set, so a null view works as long as both flags
        // are false.
        if (loadingEnabled) {
            view.hideLoading();
        }
    }

    public LoadingCallback getView() {
        return view;
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        if (loadingEnabled) {
            view.showLoading();
        }
    }

    public void onComplete() {
        dismissLoading();
    }

    public void onError(Throwable e) {
        // Only an ApiException carries a display message; any other throwable just hides loading.
        if (errorToastEnabled && e instanceof ApiException) {
            view.showMessage(((ApiException)e).getDisplayMessage());
        }
        dismissLoading();
    }

    public void onNext(T t) {
        dismissLoading();
    }




}
