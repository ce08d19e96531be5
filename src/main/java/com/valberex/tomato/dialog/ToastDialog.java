/*
 * Centered dialog that shows one fixed line of text and closes when the user taps outside it.
 */
package com.valberex.tomato.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valberex.tomato.R;

import org.jetbrains.annotations.NotNull;

public class ToastDialog extends Dialog {
    private String content;
    private TextView contentView;

    public ToastDialog(@NonNull @NotNull Context context, String content) {
        super(context, R.style.custom_dialog);
        this.content = content;
    }

    private void initViews() {

        contentView = findViewById(R.id.toast_content);
        contentView.setText(content);
    }

    /**
     * contentView is set only in initViews, so this works only after onCreate has run.
     */
    private void setContent(String content) {
        contentView.setText(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_dialog);
        // Tapping outside closes it.
        setCanceledOnTouchOutside(true);
        Window mWindow = getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
            }
        }
        initViews();

    }

}
