// Stand-in for hjq Toast (com.hjq:toast ToastUtils), which no registry serves. Shows an Android Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static Toast toast;

    private ToastUtils() {
    }

    /** Must run once (in the Application) before show(), as with the real library. */
    public static void init(Application app) {
        application = app;
    }

    /** Shows the text from any thread; a new text replaces the one still showing. */
    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        Runnable showText = () -> {
            if (toast != null) {
                toast.cancel();
            }
            // This stub shows every text as a plain short system Toast, while hjq Toast draws its
            // own styled view.
            toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showText.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showText);
        }
    }
}
