/*
 * Centered consent dialog whose text has two clickable ranges for the user agreement and the
 * privacy policy. Cancel dismisses the dialog and finishes the host activity. Confirm dismisses
 * the dialog and then calls the AgreeListener, if one is set. onCreate sets the layout and window
 * size first, then initViews looks up the views and wires them.
 */
package com.valberex.tomato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;

import span.PrivacyPolicySpan;
import span.UserAgreementSpan;

public class AgreementDialog extends Dialog {

    private Activity activity;
    TextView cancelButton;
    TextView confirmButton;

    TextView contentView;

    private AgreeListener listener;

    /**
     * Called after the dialog has been dismissed through the confirm button.
     */
    public static interface AgreeListener {
        public void onClick();
    }
    /**
     * The host is kept so that cancelling can finish it.
     */
    public AgreementDialog(@NonNull BaseActivity context, AgreeListener listener) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        this.listener = listener;

    }

    private void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_next);
        contentView = findViewById(R.id.tv_content);

        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

        // The spans cover characters 14–20 and 21–27 of the agreement string, so they must be
        // moved whenever that text changes. A string shorter than 27 characters makes setSpan
        // throw.
        SpannableStringBuilder spannable = new SpannableStringBuilder(getContext().getResources().getString(R.string.agreement));
        spannable.setSpan(new UserAgreementSpan(), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new PrivacyPolicySpan(), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannable);
        // Without this movement method, taps on the clickable spans are not delivered.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Declining closes the whole host activity, not just the dialog.
     */
    private void onCancelClick(View view) {
        dismiss();
        activity.finish();
    }
    /**
     * The dialog is dismissed before the listener runs; a null listener just closes it.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onClick();
        }
    }
    /**
     * Replaces the listener passed to the constructor.
     */
    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_auth);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
        initViews();
    }

}
