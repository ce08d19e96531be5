/*
 * Shows a centred two-button confirm dialog and reports the choice to a ConfirmListener. onCreate
 * inflates the binding, sizes the window and only then wires the buttons, so no click reaches
 * onClick before the binding exists. onClick turns the tapped button into a boolean and closes the
 * dialog.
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

public class ConfirmDialog2 extends Dialog implements View.OnClickListener{
    private ConfirmListener listener;
    private SaveViewDialogBinding binding;
    Activity activity;
    public ConfirmDialog2(@NonNull Activity activity, ConfirmListener listener) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        this.listener=listener;
    }
    private void bindClicks() {
       binding.tvBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }
    public interface ConfirmListener{
        void onConfirm(boolean confirmed);
    }
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
       // Save reports true and back reports false. The listener is skipped when null, but the
       // dialog is dismissed on either tap.
       if (v==binding.tvSave||v==binding.tvBack) {
            if (listener != null) {
                listener.onConfirm(v == binding.tvSave);
            }
        }
        dismiss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =SaveViewDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is narrower than the screen by dp2px(getContext(), 80), and centre gravity
        // splits that gap evenly. If dp2px returned 240 on a 1080-pixel-wide screen, the dialog
        // would be 840 wide with 120 on each side.
        layoutParams.width = DisplayUtils.getRealScreenWidth()-DisplayUtils.dp2px(getContext(),80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
        bindClicks();
    }
}
