/*
 * Centered progress dialog with an optional message, two-thirds of the screen width wide.
 */
package com.valberex.tomato.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valberex.tomato.R;
import com.valberex.tomato.utils.DisplayUtils;

public class ProgressDialog extends Dialog {
    private TextView messageView;
    private String message;

    public ProgressDialog(Context context) {
        super(context, R.style.Browser_Dialog);
    }

    /**
     * Only takes effect if called before the first show, because the text is set once in onCreate.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dialog_custimize_progress_dialog);
        messageView = findViewById(R.id.cp_tv);
        // With no message, the text from the layout stays.
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The division is integer division done first: width 1000 gives 1000/3 = 333, times 2 =
        // 666.
        layoutParams.width = DisplayUtils.getScreenWidth(getContext()) / 3 * 2;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
    }
}
