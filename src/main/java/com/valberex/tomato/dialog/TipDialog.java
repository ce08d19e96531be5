/*
 * Shows a centred message dialog with cancel and next buttons. Both buttons close the dialog, but
 * only next notifies the TipListener. The message passed to the constructor is applied in onCreate
 * once the views exist.
 */
package com.valberex.tomato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valberex.tomato.R;
import com.valberex.tomato.utils.DisplayUtils;

public class TipDialog extends Dialog{

    public interface TipListener{
        void onClick();
    }
    TextView cancelView;
    TextView nextView;
    TextView contentView;
    TipListener listener;
    Activity mActivity;
    private String message;

    public TipDialog(@NonNull Activity context,String msg,TipListener listener) {
        super(context, R.style.BottomDialog);
        mActivity = context;
        this.listener = listener;
        message = msg;
    }

    private void bindViews(){
        cancelView = findViewById(R.id.tv_cancel);
        nextView = findViewById(R.id.tv_next);
        contentView = findViewById(R.id.tv_content);
        // A null or empty message leaves the layout's own text in place.
        if(!TextUtils.isEmpty(message)){
            contentView.setText(message);
        }
        cancelView.setOnClickListener(v -> onCancelClicked(v));
        nextView.setOnClickListener(v -> onNextClicked(v));

    }

    private void onCancelClicked(View v) {
        TipDialog.this.dismiss();
    }

    private void onNextClicked(View v) {
        // The dialog is dismissed before the listener runs, and the listener is skipped when null.
        TipDialog.this.dismiss();
        if(listener != null){
            listener.onClick();
        }
    }

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width less dp2px(getContext(), 40), half the inset the confirm
        // dialog subtracts. Under centre gravity this leaves an equal gap on each side.
        layoutParams.width = DisplayUtils.getRealScreenWidth() - DisplayUtils.dp2px(getContext(),40);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
        bindViews();
    }

}
