/*
 * Static helpers for screen and view geometry: converting between dp and pixels, reading the
 * screen size with or without the system bars, getting the status bar height, placing a popup next
 * to an anchor, resizing views and copying the window into a bitmap. The real-size readers use the
 * application context from APP, while the display-size readers and the captures use the context
 * they are given. The capture methods build the decor view's drawing cache, crop it to the display
 * size and then free the cache.
 */
package com.valberex.tomato.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valberex.tomato.APP;

public class DisplayUtils {

    private DisplayUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 计算弹出窗口的位置坐标
     */
    public static int[] calculatePopupLocation(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();

        // 获取屏幕的高宽
        final int screenHeight = getRealScreenHeight();
        final int screenWidth = getRealScreenWidth();
        // A measure spec of 0 is UNSPECIFIED, so the content reports the size it wants and not a
        // constrained one.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        // 下方空间不足时显示在锚点上方
        final boolean showAbove = screenHeight - anchorLoc[1] - anchorHeight < popupHeight;
        // 计算在X轴的偏移值
        windowPos[0] = screenWidth - popupWidth;
        if (showAbove) {
            windowPos[1] = anchorLoc[1] - popupHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 15dp at density 1.5 gives
        // 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕真实高度
     */
    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) APP.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // Returns -1 when there is no window manager; the width reader below does the same.
            return -1;
        }
        Point point = new Point();
        // From API 17 getRealSize includes the system bars; older versions fall back to getSize,
        // which leaves out areas such as the navigation bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    /**
     * 获取屏幕显示高度,不包括虚拟建
     */
    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕真实宽度
     */
    public static int getRealScreenWidth() {
        WindowManager windowManager = (WindowManager) APP.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * 获取屏幕显示宽度,不包括虚拟建
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取状态栏高度，失败时返回 -1
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = -1;
        try {
            // Reads the status_bar_height resource id through reflection from the internal R$dimen
            // class, then resolves it to pixels; any failure leaves the result at -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object)
                    .toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounded the same way as dp2px, e.g. 100px at density 3 gives 33.33 + 0.5, so 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void setViewWidth(View view, int width) {
        // Only FrameLayout, RelativeLayout and LinearLayout parents are handled; under any other
        // parent the view is left unchanged.
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
            view.requestLayout();
        }

    }

    public static void setViewSize(View view, int width, int height) {
        // The view's layout params must be RelativeLayout.LayoutParams, or this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static Bitmap captureScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        // The cache has to be built before it is read and is freed only after the cropped copy is
        // made; the crop uses the display size, which leaves out the virtual keys.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache(), 0, 0, getScreenWidth(activity), getScreenHeight(activity));
        decorView.destroyDrawingCache();
        return bitmap;
    }

    public static Bitmap captureScreenWithoutStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame is where content starts below the status bar, e.g. at 60 on
        // a 2000px display the copy starts at y 60 and is 1940px tall.
        int statusBarHeight = frame.top;
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height - statusBarHeight);
        decorView.destroyDrawingCache();
        return bmp;
    }
}
