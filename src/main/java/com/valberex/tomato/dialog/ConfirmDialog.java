/*
 * Centered confirmation dialog with back and save buttons, built from a view binding. Any click
 * dismisses it; only save calls the ConfirmListener first. The width is the real screen width
 * minus 80dp.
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

import com.valberex.tomato.R;
import com.valberex.tomato.utils.DisplayUtils;

import app.binding.SaveViewDialogBinding;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    private SaveViewDialogBinding binding;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(@NonNull Activity context, ConfirmListener listener) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        this.listener = listener;
    }


    private void bindListeners() {
        binding.tvBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Only tvSave triggers onConfirm, and only when a listener is set; every click, tvBack
     * included, then dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.tvSave) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SaveViewDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Leaves a 40dp margin on each side of the screen.
        layoutParams.width = DisplayUtils.getRealScreenWidth() - DisplayUtils.dp2px(getContext(), 80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
        bindListeners();
    }

}
