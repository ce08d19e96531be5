// Stand-in for hjq XToast (com.hjq:xtoast), which no registry serves.
// A layout shown in its own window over the activity for a set time.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View contentView;
    private int duration;

    public XToast(Activity activity) {
        this.activity = activity;
    }

    public X setContentView(int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        return (X) this;
    }

    /** Time in milliseconds before the window closes itself; 0 keeps it open. */
    public X setDuration(int duration) {
        this.duration = duration;
        return (X) this;
    }

    public X setImageDrawable(int viewId, int drawableId) {
        ((ImageView) contentView.findViewById(viewId)).setImageDrawable(ContextCompat.getDrawable(activity, drawableId));
        return (X) this;
    }

    public X show() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        activity.getWindowManager().addView(contentView, params);
        if (duration > 0) {
            handler.postDelayed(this::cancel, duration);
        }
        return (X) this;
    }

    /**
     * Private in this stub, so the window closes only after a positive duration; XToast's cancel()
     * is public and can close it at any time.
     */
    private void cancel() {
        if (contentView.isAttachedToWindow()) {
            activity.getWindowManager().removeViewImmediate(contentView);
        }
    }
}
