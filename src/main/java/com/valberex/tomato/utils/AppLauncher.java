/*
 * Opens other installed apps and app-store pages on behalf of any screen, through one shared
 * instance. The three market methods below all lead to openAppMarket and differ only in their
 * names or in where the package name comes from.
 */
package com.valberex.tomato.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts installed apps and the app-store page of a package.
 */
public class AppLauncher {
    private static final AppLauncher INSTANCE = new AppLauncher();

    public static AppLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the launcher activity of the package; nothing happens when it is not installed.
     */
    public void openApp(Context context, String packageName) {
        // The package manager returns null when the package is not installed or has no launcher
        // activity. That is the only case in which nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK is added because the context may be a non-activity one, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the store page of the package.
     */
    public void openAppMarket(Activity activity, String packageName) {
        // The market scheme is handled by whichever store app the device has.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public void openMarket(Activity activity, String packageName) {
        openAppMarket(activity, packageName);
    }

    public void goToAppMarket(Activity activity, String packageName) {
        openAppMarket(activity, packageName);
    }

    public void launchAppMarket(Activity activity) {
        // Opens the store page of the calling app itself.
        openAppMarket(activity, activity.getPackageName());
    }
}
