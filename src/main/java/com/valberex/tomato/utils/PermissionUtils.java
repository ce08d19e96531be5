/*
 * Wraps runtime-permission calls. requestPermissions only asks: the system delivers the answer to
 * the activity's onRequestPermissionsResult, which should pass the arrays on to handleResult.
 * handleResult then reports to a PermissionCallback, calling onPermissionDenied every time and
 * onPermissionRejected only when something was refused. getDeniedPermissions and
 * shouldShowRationale let the screen check beforehand whether to ask or to send the user to
 * settings.
 */
package com.valberex.tomato.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Told the result of a request made through requestPermissions.
     */
    public interface PermissionCallback {
        /**
         * Called on every result with the permissions still denied; allGranted is true when
         * there are none.
         */
        void onPermissionDenied(int requestCode, List<String> deniedPermissions, boolean allGranted);

        /**
         * Called when the user refused some; permanentlyRejected is always false here, since
         * only the screen can ask whether the system will show the request again
         * (shouldShowRationale).
         */
        void onPermissionRejected(int requestCode, List<String> deniedPermissions, boolean permanentlyRejected);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void goToSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The request code lets the activity recheck permissions when the user comes back from
        // settings.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * @return the permissions not granted yet, or null when all are granted
     */
    public static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Returns null rather than an empty list, so callers test for null to mean all are
        // granted.
        return denied.isEmpty() ? null : denied;
    }

    /**
     * True when the system would explain any of them again, i.e. none was refused for good.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        // grantResults is read at the same index as permissions. Example: CAMERA granted and
        // STORAGE denied give denied = [STORAGE], then onPermissionDenied with false, then
        // onPermissionRejected.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        callback.onPermissionDenied(requestCode, denied, denied.isEmpty());
        if (!denied.isEmpty()) {
            callback.onPermissionRejected(requestCode, denied, false);
        }
    }
}
