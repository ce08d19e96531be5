/*
 * A login dialog that starts a WeChat login through ThirdPartyUtils once the user has agreed to
 * the agreements. initViews decides from Build.MANUFACTURER whether the consent checkbox is shown
 * and captures that decision in the login click handler. On a tap, a visible but unchecked box is
 * pulsed and nothing else happens; otherwise the login request is sent with the constructor's
 * Activity and the dialog closes. The agreement text carries two links that open WebActivity with
 * the page URL and a title.
 */
package com.valberex.tomato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.ThirdPartyLoginInfo;
import com.valberex.tomato.ui.web.WebActivity;
import com.valberex.tomato.utils.ThirdPartyUtils;

import org.jetbrains.annotations.NotNull;

public class WxLoginDialog extends Dialog {

    private String loginCode = "";

    private String loginSource = "";

    private ImageView closeButton;

    private RelativeLayout loginLayout;

    private CheckBox agreeCheckBox;

    private TextView privacyText;

    /**
     * Stored with its Activity type because sendWechatLogin is given this activity rather than the
     * dialog's Context.
     */
    private Activity activity;


    public WxLoginDialog(@NonNull @NotNull Activity activity) {
        super(activity, R.style.custom_dialog);

        this.activity = activity;
    }

    private void initViews() {
        closeButton = findViewById(R.id.wx_close);
        loginLayout = findViewById(R.id.wx_login_ly);
        privacyText = findViewById(R.id.wx_login_pri);
        agreeCheckBox = findViewById(R.id.wx_check);

        closeButton.setOnClickListener(this::onCloseClick);

        String vendor = Build.MANUFACTURER;
        // Only these vendors show the consent checkbox; elsewhere it is hidden and treated as checked
        boolean defaultCheck = true;
        // equalsIgnoreCase matches "HUAWEI" as well as "huawei". On those three vendors
        // defaultCheck is false, so the box stays visible and must be ticked; on any other vendor,
        // such as "samsung", defaultCheck stays true.
        if("huawei".equalsIgnoreCase(vendor) || "oppo".equalsIgnoreCase(vendor) || "vivo".equalsIgnoreCase(vendor)) {
            defaultCheck = false;
        }
        if (defaultCheck) {
            // INVISIBLE rather than GONE keeps the checkbox's space in the layout, so the text
            // beside it does not shift.
            agreeCheckBox.setVisibility(View.INVISIBLE);
        }
        // The lambda below needs an effectively final copy, because defaultCheck is reassigned
        // above.
        boolean finalDefaultCheck = defaultCheck;

        loginLayout.setOnClickListener((view) -> onLoginClick(finalDefaultCheck, view));

        // Character indices: 勾0 选1 代2 表3 同4 意5 space6 用7 户8 协9 议10 space11 和12 space13 隐14 私15 协16
        // 议17. So 7..11 is 用户协议. The privacy color span starts at the space at 13, while its link
        // starts at 14; a colored space shows no difference.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("勾选代表同意 用户协议 和 隐私协议");
        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.wx_login_yellow));
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.wx_login_yellow));
        ClickableSpan userAgreementLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page inside the app's WebActivity, with the second argument
                // as the page title, rather than handing it to an external viewer.
                WebActivity.start(getContext(),"http://static.example/html/serviceagreement.html","用户协议");
            }
            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.wx_login_yellow));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                WebActivity.start(getContext(),"http://static.example/html/privateagreement.html","隐私协议");
            }
            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.wx_login_yellow));
                ds.setUnderlineText(false);
            }
        };

        spannableStringBuilder.setSpan(userAgreementColor, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyColor, 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(userAgreementLink, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyLink,14,18,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyText.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpans get no taps. The transparent highlight
        // hides the press background.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setHighlightColor(Color.TRANSPARENT);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onLoginClick(boolean defaultCheck, View view) {
        // Only the vendors that show the checkbox require it to be ticked. Everywhere else the
        // consent is taken as given.
        if(!defaultCheck) {
            if(!agreeCheckBox.isChecked()) {
                // Scales the box 1 → 1.2 → 1 over 200 ms to draw attention. The early return
                // leaves the dialog open so the user can tick it and tap again.
                com.github.florent37.viewanimator.ViewAnimator.animate(agreeCheckBox)
                        .scale(1f, 1.2f, 1f)
                        .duration(200L).start();
                return;
            }
        }

        ThirdPartyUtils.sendWechatLogin(activity, ThirdPartyUtils.WEIXIN_APP_ID, new ThirdPartyUtils.LoginListener() {
            @Override
            public void onStart(String platform, int msgType) {

            }

            @Override
            public void onError(String platform, int msgType, Throwable t) {
            }

            @Override
            public void onCancel(String platform) {
            }

            @Override
            public void onComplete(String platform, int action, ThirdPartyLoginInfo data) {
            }
        });

        // Dismisses right after sending the request, without waiting for any of the listener
        // callbacks.
        this.dismiss();
    }

    private void initData() {

    }


    /**
     * Builds an ACTION_VIEW intent from the string and starts it with the dialog's context.
     */
    private void openUrl(String urlString) {
        Uri uri = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_login_dialog);
        initData();
        // Tapping outside the dialog closes it, just like the close button.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.CENTER;
            }
        }
        initViews();
    }
}
