/*
 * Creates and shows the app's dialogs through static helpers. Most dialogs are built from their
 * arguments and passed to showSafely, which skips the show when the owning Activity is finishing
 * or destroyed and reports any failure to Bugly instead of throwing. The two guide dialogs go
 * through the activity's support fragment manager instead. Only the progress dialog is kept, in
 * the static currentDialog, so showProgress and dismissCurrentDialog share that field and at most
 * one tracked progress dialog exists at a time.
 */
package com.valberex.tomato.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.course.CourseResponse;
import com.valberex.tomato.dialog.AgreementDialog;
import com.valberex.tomato.dialog.AppraiseDialog;
import com.valberex.tomato.dialog.ConfirmDialog2;
import com.valberex.tomato.dialog.CourseDialog;
import com.valberex.tomato.dialog.GuideListDialog;
import com.valberex.tomato.dialog.ProgressDialog;
import com.valberex.tomato.dialog.ShareChannelDialog;
import com.valberex.tomato.dialog.ShareDialog;
import com.valberex.tomato.dialog.ShareSuccessDialog;
import com.valberex.tomato.dialog.TipDialog;
import com.valberex.tomato.dialog.UsageGuideDialog;
import com.valberex.tomato.dialog.WxLoginDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

public class DialogUtils {
    /**
     * The progress dialog last created by showProgress. It is null before the first call and after
     * dismissCurrentDialog, and no other dialog is ever stored here.
     */
    private static ProgressDialog currentDialog;

    public static void showUsageGuide(FragmentActivity activity) {
        UsageGuideDialog dialog = new UsageGuideDialog();
        // showNow commits the fragment transaction at once rather than queueing it. Both guide
        // dialogs use the same tag.
        dialog.showNow(activity.getSupportFragmentManager(), "jcDialog");
    }

    /**
     * The fragment manager comes from activity, while current is handed to the dialog itself, so
     * the two may be different activities.
     */
    public static void showGuideList(FragmentActivity activity, AppCompatActivity current) {
        GuideListDialog dialog = new GuideListDialog(current);
        dialog.showNow(activity.getSupportFragmentManager(), "jcDialog");
    }

    public static void showCourseDialog(Activity activity, CourseResponse course, int courseType) {
        CourseDialog dialog = new CourseDialog(activity, course, courseType);
        showSafely(dialog);
    }

    /**
     * 根据context创建加载对话框
     */
    @NonNull
    private static ProgressDialog createLoadingDialog(Context context) {
        return new ProgressDialog(context);
    }

    public static void dismissCurrentDialog() {
        if (currentDialog == null) {
            return;
        }
        // A failure from dismiss, for example when the dialog's window is already gone, is
        // swallowed here. The field is cleared either way, so the next showProgress starts fresh.
        try {
            currentDialog.dismiss();
        } catch (Exception ignored) {

        }
        currentDialog = null;
    }

    public static void showSafely(Dialog dialog) {
        try {
            Context context = dialog.getContext();
            // Only an Activity context gets the lifecycle check; a dialog with any other context
            // is shown directly.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void showConfirmDialog(Activity activity, ConfirmDialog2.ConfirmListener listener) {
        ConfirmDialog2 dialog = new ConfirmDialog2(activity, listener);
        showSafely(dialog);
    }

    public static void showBitmapDialog(Activity activity, Bitmap bitmap, ShareChannelDialog.ShareListener listener) {
        ShareChannelDialog dialog = new ShareChannelDialog(activity, bitmap, listener);
        showSafely(dialog);
    }

    public static void showFileDialog(Activity activity, File file, ShareChannelDialog.ShareListener listener) {
        ShareChannelDialog dialog = new ShareChannelDialog(activity, file, listener);
        showSafely(dialog);
    }

    public static void showTextImageDialog(Activity activity, String imageUrl, ShareChannelDialog.ShareListener listener) {
        ShareChannelDialog dialog = new ShareChannelDialog(activity, imageUrl, listener);
        showSafely(dialog);
    }

    public static void showAgreementDialog(BaseActivity activity, AgreementDialog.AgreeListener listener) {
        AgreementDialog dialog = new AgreementDialog(activity, listener);
        showSafely(dialog);
    }

    public static void showPleaseWait(Activity activity) {
        showProgress(activity, activity.getString(R.string.please_wait));
    }

    /**
     * Dismisses the tracked dialog and replaces it. It cannot be cancelled by the user, so only
     * dismissCurrentDialog closes it.
     */
    public static void showProgress(Context context, String message) {
        // Closing the previous dialog first keeps the single field from dropping a dialog that is
        // still on screen.
        dismissCurrentDialog();
        currentDialog = createLoadingDialog(context);
        currentDialog.setMessage(message);
        currentDialog.setCancelable(false);
        // If showSafely skips the show, currentDialog still holds the new dialog, and
        // dismissCurrentDialog later clears it as usual.
        showSafely(currentDialog);
    }

    public static void showChoiceDialog(Activity activity, ShareDialog.OptionListener listener) {
        ShareDialog dialog = new ShareDialog(activity, listener);
        showSafely(dialog);
    }

    public static void showShareSuccessDialog(Context context) {
        ShareSuccessDialog dialog = new ShareSuccessDialog(context);
        showSafely(dialog);
    }

    public static void showWxLoginDialog(Activity activity) {
        WxLoginDialog dialog = new WxLoginDialog(activity);
        showSafely(dialog);
    }

    public static void showTipDialog(Activity activity, String message, TipDialog.TipListener listener) {
        TipDialog dialog = new TipDialog(activity, message, listener);
        showSafely(dialog);
    }

    public static void showAppraiseDialog(Activity activity) {
        AppraiseDialog dialog = new AppraiseDialog(activity);
        showSafely(dialog);
    }
}
