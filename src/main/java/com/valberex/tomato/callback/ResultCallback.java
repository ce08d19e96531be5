/*
 * Callback contract that reports an asynchronous result through onSuccess, onError or complete.
 */
package com.valberex.tomato.callback;

public interface ResultCallback<T> {
    void complete();

    void onError(Throwable t);

    void onSuccess(T t);
}
