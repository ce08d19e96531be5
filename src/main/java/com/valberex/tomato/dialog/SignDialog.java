/*
 * Centered dialog offering two actions. Sign-in calls the API, showing the activity's loading
 * indicator while it runs; success posts SignInEvent and an error shows a toast. The comment
 * action opens the app market and posts AppCommentEvent. The dialog is always dismissed before
 * either action runs. Its width is the real screen width minus 80dp.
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
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.event.AppCommentEvent;
import com.valberex.tomato.bean.event.SignInEvent;
import com.valberex.tomato.bean.sign.SignResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.utils.AppLauncher;
import com.valberex.tomato.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

import app.binding.DialogCartoonizeBinding;

public class SignDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    private DialogCartoonizeBinding binding;

    public SignDialog(@NonNull Activity context) {
        super(context, R.style.BottomDialog);
        this.activity = context;
    }


    private void bindListeners() {
        binding.commentText.setOnClickListener(this);
        binding.signText.setOnClickListener(this);
    }

    /**
     * Views are told apart by id; a click on any other view only dismisses.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == binding.signText.getId()) {
            // The loading indicator is shown only when the host is a BaseActivity, which is also
            // the only case in which complete() hides it.
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoading();
            }

            ApiClient.getInstance().sign(new ResultCallback<CommonResponse<SignResponse>>() {
                @Override
                public void onError(Throwable e) {
                    // The error's message text is shown as a toast.
                    com.hjq.toast.ToastUtils.show(e.getMessage());
                }

                @Override
                public void onSuccess(CommonResponse<SignResponse> response) {
                    // Listeners learn of the sign-in only through this event; the response body
                    // goes unused here.
                    EventBus.getDefault().post(new SignInEvent());
                }

                @Override
                public void complete() {

                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).hideLoading();
                    }
                }
            });
        } else if (v.getId() == binding.commentText.getId()) {
            AppLauncher.getInstance().launchAppMarket(activity);
            // The event is posted right after the market is launched, with no check that the user
            // left a review.
            EventBus.getDefault().post(new AppCommentEvent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCartoonizeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtils.getRealScreenWidth() - DisplayUtils.dp2px(getContext(), 80);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
        bindListeners();
    }

}
