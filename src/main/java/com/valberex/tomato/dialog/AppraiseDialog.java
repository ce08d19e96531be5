/*
 * A centered rating dialog: tapping the appraise view logs the "my_appraiseclick" event and opens
 * the app-market page for this package, and any click it handles ends by dismissing the dialog.
 * onCreate inflates the view binding, sizes the window and only then registers the listeners, so
 * the binding is set before onClick can read it.
 */
package com.valberex.tomato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.binding.AppraiseDialogBinding;

import com.valberex.tomato.R;
import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.utils.DisplayUtils;
import com.valberex.tomato.utils.AppLauncher;

public class AppraiseDialog  extends Dialog implements View.OnClickListener {

    private AppraiseDialogBinding binding;

    /**
     * Kept from the constructor because goToAppMarket takes the Activity that created the dialog.
     */
    Activity ownerActivity;

    public AppraiseDialog(@NonNull  Activity context) {
        super(context, R.style.BottomDialog);
        ownerActivity = context;
    }

    private void setListeners() {
        binding.cancelView.setOnClickListener(this);
        binding.appraiseView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.appraiseView) {
            AnalyticsHelper.getInstance().trackEvent("my_appraiseclick");
            AppLauncher.getInstance().goToAppMarket(ownerActivity, "com.valberex.tomato");
        }

        // Reached for both registered views, so the cancel view needs no branch of its own.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppraiseDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Window width is the full screen width minus 80dp converted to pixels, which leaves an
        // equal margin on each side once the window is centered.
        wlp.width = DisplayUtils.getRealScreenWidth() - DisplayUtils.dp2px(getContext(), 80.0F);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setListeners();
    }
}
