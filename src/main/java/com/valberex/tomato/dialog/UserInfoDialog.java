/*
 * Shows an account panel as a full-width, wrap-height centered dialog with a close button, a
 * logout row, an account-cancellation link that first asks for confirmation, and a line of text
 * whose two yellow segments open the service and privacy agreement URLs. onCreate sets the layout,
 * calls initData, adjusts the window attributes and then calls initViews. That order matters
 * because findViewById only finds views after setContentView has inflated the layout. The
 * agreement links and the confirmation dialog both use the dialog's own context.
 */
package com.valberex.tomato.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valberex.tomato.AppConfig;
import com.valberex.tomato.R;

import org.jetbrains.annotations.NotNull;

public class UserInfoDialog extends Dialog {

    private RelativeLayout logoutLayout;

    private TextView privacyText;

    private TextView userNameView;

    private TextView cancelAccountView;

    /**
     * Read only when the user-agreement span is tapped, then handed to openUrl.
     */
    private String userAgreementUrl = AppConfig.SERVICE_AGREEMENT_URL;

    private String privacyUrl = AppConfig.PRIVACY_AGREEMENT_URL;

    private ImageView avatarView;

    private ImageView closeButton;

    public UserInfoDialog(@NonNull @NotNull Context context) {
        super(context, R.style.custom_dialog);
    }

    private void initViews() {
        closeButton = findViewById(R.id.wx_close);
        logoutLayout = findViewById(R.id.wx_logout_ly);
        privacyText = findViewById(R.id.wx_logout_pri);
        userNameView = findViewById(R.id.user_name);
        cancelAccountView = findViewById(R.id.cancel_account);
        avatarView = findViewById(R.id.user_avator);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        cancelAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelAccount runs only from the positive button, and that button also dismisses
                // the confirmation. The negative button only logs, and the user panel stays open
                // in both cases.
                AlertDialog confirmDialog = new AlertDialog.Builder(getContext()).setTitle("确定注销？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() { //设置确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.v("testDialog", "click button ok");
                                cancelAccount();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() { //设置取消按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.v("testDialog", "click button cancel");
                            }
                        }).create();
                        confirmDialog.show();

            }
        });

        // Character indices: 查0 看1 space2 用3 户4 协5 议6 space7 和8 space9 隐10 私11 协12 议13. The span
        // ranges below therefore cover exactly 用户协议 and 隐私协议.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("查看 用户协议 和 隐私协议");
        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.wx_login_yellow));
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.wx_login_yellow));
        // updateDrawState repaints the link in the same yellow and drops the underline, so the
        // clickable part looks the same as the colored part.
        ClickableSpan userAgreementLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(userAgreementUrl);
            }
            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.wx_login_yellow));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(privacyUrl);
            }
            @Override
            public void updateDrawState(@NonNull @NotNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.wx_login_yellow));
                ds.setUnderlineText(false);
            }
        };

        // Ends are exclusive, so 3..7 stops before the space at index 7 and 10..14 ends at the end
        // of the text.
        spannableStringBuilder.setSpan(userAgreementColor, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyColor, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click spans use the same ranges as the color spans. A tap on either word goes to the
        // matching URL field.
        spannableStringBuilder.setSpan(userAgreementLink, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyLink,10,14,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyText.setText(spannableStringBuilder);
        // ClickableSpan only receives taps when LinkMovementMethod is installed. The transparent
        // highlight on the next line hides the press background it would otherwise draw.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setHighlightColor(Color.TRANSPARENT);
    }

    private void logout() {

    }

    private void cancelAccount() {

    }

    private void initData() {

    }


    /**
     * Turns the string into a Uri and starts an ACTION_VIEW activity from the dialog's context. If
     * no installed app can handle the Uri, startActivity throws ActivityNotFoundException.
     */
    private void openUrl(String urlString) {
        Uri uri = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_dialog);
        initData();
        // Also lets a tap outside the panel dismiss it, in addition to the close button.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            // The attributes object is edited in place: wrap-content height, full width and
            // centered gravity.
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
