/*
 * Single-method callback with no arguments or result, usable as a lambda target.
 */
package com.valberex.tomato.callback;

public interface VoidCallback {
    /* 这是一个接口，是一个函数接口。*/
    void onInvoke();
}
