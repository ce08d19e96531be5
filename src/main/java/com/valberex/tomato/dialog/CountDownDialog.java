/*
 * Modal dialog that shows a message and a simulated percentage. Every 500 ms a Timer thread sends
 * a message to a Handler. Each message adds 0–3 to progress until it reaches a random target
 * between 86 and 95, and then cancels the timer and its task. finishProgress jumps straight to
 * 100% and dismisses the dialog 300 ms later.
 */
package com.valberex.tomato.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valberex.tomato.R;
import com.valberex.tomato.utils.DisplayUtils;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownDialog extends Dialog {
    private String message;
    private Integer progress = 0;
    private TextView progressText;
    /**
     * nextInt(10) yields 0–9, so the target is 86–95.
     */
    private Integer target = new Random().nextInt(10) + 86;
    private Timer timer = null;
    /**
     * Created on the thread that builds the dialog, so text updates run there rather than on the
     * Timer thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            synchronized (progress) {
                // Advance the simulated progress until the random target is reached
                if (progress < target) {
                    // The step is 0–3, so the value can pass the target; with progress 85 and
                    // target 86, a step of 3 shows 88%.
                    progress += new Random().nextInt(4);
                    progressText.setText(progress + "%");
                } else {
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }
        }
    };
    /**
     * Runs on the Timer's thread and only forwards a tick to the handler.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(100);
        }
    };

    public CountDownDialog(@NonNull Context context, String message) {
        super(context, R.style.custom_dialog);
        this.message = message;
    }

    private void initViews() {
        TextView contentView = findViewById(R.id.toast_content);
        contentView.setText(message);
        progressText = findViewById(R.id.progress_text);
    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * Needs progressText, which is only set once onCreate has run. Since progress becomes 100,
     * which is at or above any target, the next tick cancels the timer.
     */
    public void finishProgress() {
        synchronized (progress) {
            progress = 100;
            progressText.setText(100 + "%");
            handler.postDelayed(this::dismissDialog, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.count_down_toast_dialog);
        // Neither back nor an outside touch closes it; it closes only through finishProgress or a
        // direct dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Leaves a 20dp margin on each side.
        layoutParams.width = DisplayUtils.getRealScreenWidth() - DisplayUtils.dp2px(getContext(), 40);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
        initViews();

    }

    @Override
    public void show() {
        super.show();
        // A TimerTask can be scheduled only once. Also, timerTask is nulled when the target is
        // reached, so a later show() starts no timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 500);
        }

    }

}
