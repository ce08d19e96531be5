/*
 * Common base for the app's activities, built on an Rx lifecycle activity. Each instance is
 * registered with ActivityCollector from onCreate to onDestroy, tracks whether it is resumed, and
 * meets LoadingCallback with dialogs and toasts. requestPermission explains the denied permissions
 * in a dialog and asks under the activity's own code; PermissionUtils.handleResult then reports
 * back to onPermissionDenied or onPermissionRejected. Results under AppConfig.REQUEST_CODE go to a
 * visible BasePermissionFragment instead. withStoragePermission holds an action until storage is
 * granted.
 */
package com.valberex.tomato.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.valberex.tomato.AppConfig;
import com.valberex.tomato.R;
import com.valberex.tomato.utils.ActivityCollector;
import com.valberex.tomato.utils.DialogUtils;
import com.valberex.tomato.utils.FileSaveHelper;
import com.valberex.tomato.utils.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import loading.LoadingCallback;

/**
 * Base of the app's screens: loading and toasts for requests, runtime permissions with an
 * explanation dialog first, and the status bar set up by initWindow.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements LoadingCallback, PermissionUtils.PermissionCallback {

    /**
     * One shared default EventBus, reachable statically from every screen.
     */
    public static EventBus eventBus = EventBus.getDefault();

    /**
     * The activity's own requests; the fragments' (BasePermissionFragment) come back under
     * AppConfig.REQUEST_CODE.
     */
    private static final int PERMISSION_REQUEST_CODE = 1112;

    /**
     * Set to this in onCreate, so it is null before then.
     */
    protected Context context;

    /**
     * The permissions the app asks for, each with the string resource of its display name.
     */
    protected final Map<String, Integer> permissionMap = new LinkedHashMap<>();

    /**
     * True when the content is drawn under a transparent status bar.
     */
    public boolean immersive;

    /**
     * True between onResume and onPause.
     */
    private boolean foreground;

    /**
     * What withStoragePermission waits to run until the user grants the storage permission.
     */
    private Runnable onStorageGranted;

    /**
     * The permissions refused in the last answer to the activity's own request.
     */
    private List<String> rejectedPermissions;

    /**
     * The fragment whose request was answered last; it is told of the return from settings too.
     */
    private BasePermissionFragment permissionFragment;

    {
        // Both storage permissions map to one name, which showPermissionDenied shows once through
        // its set.
        permissionMap.put(Manifest.permission.READ_PHONE_STATE, R.string.permission_phone);
        permissionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_storage);
        permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_storage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Added here and removed in onDestroy, so each activity stays in the collector from
        // creation until destruction.
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    protected void onPause() {
        // Cleared before calling super, so the flag is already false while the rest of the pause
        // runs.
        foreground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Draws under a transparent status bar when isStatusBarTransparent, and calls showNotch once
     * the window knows it has a display cutout.
     */
    protected void initWindow() {
        if (isStatusBarTransparent()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_STABLE keeps the insets steady while content is laid out under the bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            immersive = true;
            applyTopPadding();
        }
        // Display cutouts are reported only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = getWindow().getDecorView();
            // Posted because root window insets are available only once the decor view is
            // attached; reading them at once can give null.
            decorView.post(() -> {
                WindowInsets insets = decorView.getRootWindowInsets();
                if (insets != null && insets.getDisplayCutout() != null) {
                    showNotch();
                }
            });
        }
    }

    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * Keeps the content clear of the status bar it is drawn under.
     */
    public void applyTopPadding() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, and the padding is then skipped.
        if (id > 0) {
            // Pads the content frame, so all window content starts below the bar; any padding the
            // frame had is replaced.
            findViewById(android.R.id.content).setPadding(0, getResources().getDimensionPixelSize(id), 0, 0);
        }
    }

    /**
     * The screen has a display cutout; subclasses move their top views.
     */
    public void showNotch() {
    }

    /**
     * Explains the permissions not granted yet in a dialog, and asks for them when the user goes on.
     */
    protected void requestPermission(boolean hasPhonePermission, String... permissions) {
        List<String> denied = PermissionUtils.getDeniedPermissions(this, permissions);
        // A null result means nothing is denied, the same test withStoragePermission uses, so no
        // dialog is shown.
        if (denied == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("请允许APP获得以下权限");
        if (hasPhonePermission) {
            sb.append("\n1. 手机状态权限，仅获取设备的状态，不监控通话记录");
        }
        for (int i = 0; i < denied.size(); i++) {
            String permission = denied.get(i);
            // Camera gets its own line. The contains check keeps storage to one line when both
            // read and write are denied, and other permissions add no line.
            if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                sb.append("\n" + (i + 1) + ". 照相权限用于拍摄功能");
            } else if ((TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    && !sb.toString().contains("存储权限")) {
                sb.append("\n" + (i + 1) + ". 存储权限，用于保存文件");
            }
        }
        // The request starts only once the user confirms, and it covers every permission passed
        // in, not just the denied ones.
        DialogUtils.showTipDialog(this, sb.toString(),
                () -> PermissionUtils.requestPermissions(this, PERMISSION_REQUEST_CODE, permissions));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other code, including the activity's own, goes to PermissionUtils with this activity
        // as the callback.
        if (requestCode != AppConfig.REQUEST_CODE) {
            PermissionUtils.handleResult(requestCode, permissions, grantResults, this);
            return;
        }
        // Only the first visible BasePermissionFragment gets the result. It is remembered so
        // onActivityResult can forward the later return, and with none visible the result goes
        // nowhere.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BasePermissionFragment && fragment.isVisible()) {
                permissionFragment = (BasePermissionFragment) fragment;
                permissionFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is forwarded until a fragment's permission result has come in, because
        // permissionFragment is null until then.
        if (requestCode == AppConfig.REQUEST_CODE && permissionFragment != null) {
            permissionFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs the action at once with scoped storage or the storage permission granted, else asks for
     * the permission and runs it once granted.
     */
    protected void withStoragePermission(Runnable action) {
        // Only the write permission is checked and requested.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With scoped storage no storage permission is asked for, so the action runs at once.
        if (FileSaveHelper.isScopedStorageSupported() || PermissionUtils.getDeniedPermissions(this, storage) == null) {
            action.run();
        } else {
            // Only the latest action is kept; a second call before an answer replaces the first.
            onStorageGranted = action;
            requestPermission(false, storage);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> deniedPermissions, boolean allGranted) {
        // The waiting action runs only when every requested permission was granted.
        if (allGranted && onStorageGranted != null) {
            onStorageGranted.run();
        }
    }

    @Override
    public void onPermissionRejected(int requestCode, List<String> deniedPermissions, boolean permanentlyRejected) {
        // Kept because showPermissionDenied builds its names from this list.
        rejectedPermissions = deniedPermissions;
        showPermissionDenied();
    }

    /**
     * Tells which permissions were refused and offers the system settings.
     */
    protected void showPermissionDenied() {
        Set<String> names = new LinkedHashSet<>();
        for (String permission : rejectedPermissions) {
            // The set drops repeated names: read and write storage both denied still give one
            // storage name.
            names.add(getString(permissionMap.get(permission)));
        }
        // Confirming opens the system settings through PermissionUtils under the activity's own
        // code.
        DialogUtils.showTipDialog(this, getString(R.string.tip_reject_permission_place_holder, TextUtils.join(", ", names)),
                () -> PermissionUtils.goToSettings(this, PERMISSION_REQUEST_CODE));
    }

    @Override
    public void showLoading() {
        DialogUtils.showPleaseWait(this);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissCurrentDialog();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String err) {
        // Errors are shown exactly like plain messages, as short toasts.
        showToast(err);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroyView() {
        // Rx streams composed with this stop when the activity is destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}
