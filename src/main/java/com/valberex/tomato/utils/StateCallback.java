/*
 * Two hooks, onStart and onStop, that an implementer receives to be notified of start and stop.
 */
package com.valberex.tomato.utils;

public interface StateCallback {
    void onStart();

    void onStop();
}
