/*
 * Base fragment that combines runtime permission handling, forwarding of loading, toast and error
 * calls to the host activity, and reuse of one root view across view recreations. A subclass calls
 * checkAndRequestPermissions, and while permissions are denied it shows a dialog whose confirm
 * action requests them through PermissionUtils. The results return through
 * onRequestPermissionsResult to this fragment's PermissionCallback methods. A rejection leads to
 * the app settings screen, and on return onActivityResult re-checks every permission in
 * permissionNames. Subclasses supply the layout id and an initData hook that is told whether the
 * root view is new.
 */
package com.valberex.tomato.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.AppConfig;
import com.valberex.tomato.R;
import com.valberex.tomato.utils.DialogUtils;
import com.valberex.tomato.utils.LogUtils;
import com.valberex.tomato.utils.PermissionUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import loading.LoadingCallback;

public abstract class BasePermissionFragment extends RxFragment implements LoadingCallback, PermissionUtils.PermissionCallback {
    public View rootView;
    public View cachedView;
    /**
     * When true, a new root view comes from getCachedView instead of being inflated, so cachedView
     * or an override must supply it first.
     */
    public boolean useCachedView = false;
    /**
     * The same code serves both the permission request and the settings screen, and
     * onActivityResult treats a result with it as a return from settings.
     */
    private static final int GO_SETTING_REQUEST_CODE = AppConfig.REQUEST_CODE;
    private boolean viewCreated = false;

    /**
     * Maps each permission to the string resource holding its display name. Every permission that
     * can be rejected needs an entry, because onPermissionRejected unboxes the lookup for
     * getString. Insertion order is kept, and it sets the order of the re-check after settings.
     */
    protected final Map<String, Integer> permissionNames = new LinkedHashMap<>();

    private void openAppSettings() {
        PermissionUtils.goToSettings(getActivity(), GO_SETTING_REQUEST_CODE);
    }

    private void openAppSettingsAgain() {
        PermissionUtils.goToSettings(getActivity(), GO_SETTING_REQUEST_CODE);
    }

    /**
     * 向用户发出权限请求
     *
     * @param permissions 请求的权限
     */
    private void requestPermissions(final String[] permissions) {
        PermissionUtils.requestPermissions(getActivity(), GO_SETTING_REQUEST_CODE, permissions);
    }

    /**
     * 检查应用所需的权限
     * @param hasPhonePermission 是否获取普通电话权限
     * @param permissions        需检测的权限
     * @return true 所有权限均已被允许，false 权限未能全部允许，详见diagLog内的提示信息
     */
    protected boolean checkAndRequestPermissions(boolean hasPhonePermission, String... permissions) {
        // Only a null result counts as all granted; any non-null list takes the dialog path and
        // returns false.
        List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(getActivity(), permissions);

        if (deniedPermissions != null) {
            // 逐项检查权限
            StringBuffer sb = new StringBuffer();
            sb.append("请允许APP获得以下权限");
            if (hasPhonePermission) {
                sb.append("\n1. 手机状态权限，仅获取设备的状态，不监控通话记录");
            }
            // Each line is numbered from the permission's index in the denied list, so a camera
            // permission at index 1 is written as item 2. Phone-state entries are skipped here;
            // only hasPhonePermission adds that line.
            for (int i = 0; i < deniedPermissions.size(); i++) {
                String permission = deniedPermissions.get(i);
                if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                    continue;
                } else if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                    sb.append("\n" + (i + 1) + ". 照相权限用于拍摄功能");
                } else if (TextUtils.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Read and write storage share one line, because the contains check stops the
                    // second from adding it again.
                    if (!sb.toString().contains("存储权限")) {
                        sb.append("\n" + (i + 1) + ". 存储权限，用于保存文件");
                    }
                }
            }
            // The request runs only after the user confirms the dialog, and it asks for the full
            // original array, not just the denied permissions.
            DialogUtils.showTipDialog(getActivity(), sb.toString(), () -> requestPermissions(permissions));

            return false;
        } else {
            return true;
        }
    }

    protected void onPermissionsGranted() {
    }

    protected void onPermissionsNotGranted() {
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> deniedPermissions, boolean allGranted) {
        // Only the allGranted case is acted on; a partial result does nothing here.
        if (allGranted) {
            onPermissionsGranted();
        }
    }

    @Override
    public void showLoading() {
        // isAdded stops forwarding from a detached fragment, which has no host. A host that does
        // not implement LoadingCallback receives nothing; the other forwarding methods below
        // follow the same pattern.
        if (!isAdded()) {
            return;
        }

        if (getActivity() instanceof LoadingCallback) {
            ((LoadingCallback) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (!isAdded()) {
            return;
        }

        if (getActivity() instanceof LoadingCallback) {
            ((LoadingCallback) getActivity()).hideLoading();
        }
    }

    @Override
    public void onPermissionRejected(int requestCode, List<String> deniedPermissions, boolean permanentlyRejected) {
        if (deniedPermissions == null || deniedPermissions.size() <= 0) {
            return;
        }
        Set<String> requestPermissionName = new HashSet<>();
        for (int i = 0; i < deniedPermissions.size(); i++) {
            // The set drops duplicate names, so read and write storage mapped to one resource
            // appear once. The set's iteration order, and with it the joined text, is not fixed.
            requestPermissionName.add(getString(permissionNames.get(deniedPermissions.get(i))));
        }
        String permissionNames = TextUtils.join(", ", requestPermissionName);
        // Both branches show the same message and open the same settings screen with
        // GO_SETTING_REQUEST_CODE; the rationale check only picks which of the two helper methods
        // runs.
        if (PermissionUtils.shouldShowRationale(getActivity(), deniedPermissions.toArray(new String[deniedPermissions.size()]))) {
            DialogUtils.showTipDialog(getActivity(), getString(R.string.tip_reject_permission_place_holder, permissionNames), () -> openAppSettings());
        } else {
            DialogUtils.showTipDialog(getActivity(), getString(R.string.tip_reject_permission_place_holder, permissionNames), () -> openAppSettingsAgain());
        }
    }

    @Override
    public void showToast(String msg) {
        if (!isAdded()) {
            return;
        }

        if (getActivity() instanceof LoadingCallback) {
            ((LoadingCallback) getActivity()).showToast(msg);
        }
    }

    @Override
    public void showError(String err) {
        if (!isAdded()) {
            return;
        }

        if (getActivity() instanceof LoadingCallback) {
            ((LoadingCallback) getActivity()).showError(err);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroyView() {
        // Streams bound here end when the view is destroyed rather than the fragment, matching a
        // root view that may outlive one view lifecycle.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    protected abstract void initData(Bundle savedInstanceState, boolean created);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A false flag means onCreateView returned the kept root view, so the reuse is logged and
        // tracked before initData runs with created false.
        if (!viewCreated) {
            LogUtils.log("复用了fragment: " + toString());
            AnalyticsHelper.getInstance().trackEvent("复用了fragment");
        }
        initData(savedInstanceState, viewCreated);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_SETTING_REQUEST_CODE) {
            //从设置里返回了,校验权限
            if (checkAndRequestPermissions(false, permissionNames.keySet().toArray(new String[0]))) {
                onPermissionsGranted();
            } else {
                onPermissionsNotGranted();
            }
        }
    }

    protected boolean isViewReusable() {
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log("onCreateView fragment: " + toString());
        if (!isViewReusable() || rootView == null) {
            if (useCachedView) {
                rootView = getCachedView();
            } else {
                rootView = inflater.inflate(getLayoutId(), container, false);
            }
            viewCreated = true;
        } else {
            // A view can have only one parent, so the kept root is detached from its old container
            // before being returned; otherwise adding it to the new container would throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            viewCreated = false;
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //检测PermissionUtils中请求的权限结果
        PermissionUtils.handleResult(requestCode, permissions, grantResults, this);
    }

    public View getCachedView() {
        return cachedView;
    }

    protected abstract int getLayoutId();
}
