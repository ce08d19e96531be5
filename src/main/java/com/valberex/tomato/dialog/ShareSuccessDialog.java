/*
 * Shows a centred, content-sized success notice whose only behaviour is closing when its close
 * icon is tapped.
 */
package com.valberex.tomato.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valberex.tomato.R;

public class ShareSuccessDialog extends Dialog{

    public ShareSuccessDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    private void bindClose() {
        // The view lookup needs setContentView to have run, which is why this is called at the end
        // of onCreate.
        findViewById(R.id.iv_close).setOnClickListener(v -> onClose(v));
    }

    private void onClose(View v) {
        ShareSuccessDialog.this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_success);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Wrap content in both directions lets the layout decide the size, unlike the
        // screen-relative widths of the confirm and tip dialogs.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
        bindClose();
    }

}
