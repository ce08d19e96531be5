/*
 * Binds home-page banner entries into R.layout.adapter_vajra tiles and acts on taps by the entry's
 * numeric type. convert() loads the image and texts and picks a background drawable for each known
 * type. onBannerClick() logs an event and, by the same type, starts a sign-in request, posts an
 * EventBus message, launches an app, opens a group link or starts one of three activities. Types
 * other than 501, 502, 504 and 506 to 509 change no background and do nothing on tap. The stored
 * host context is used for the loading indicator, the app launch and the group link, while the
 * other launches use getContext().
 */
package com.valberex.tomato.ui.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valberex.tomato.APP;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.home.HomeInterestTasksBean;
import com.valberex.tomato.bean.sign.SignResponse;
import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.DouTuActivity;
import com.valberex.tomato.ui.cartoonize.CartoonizeActivity;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.utils.GlideImageLoader;
import com.valberex.tomato.utils.AppLauncher;
import com.valberex.tomato.utils.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VajraAdapter extends BaseQuickAdapter<HomePageResponse.BannerBean, BaseViewHolder> {
    /**
     * This may be null or any Context, and only a BaseActivity gets the loading indicator in
     * signIn().
     */
    private Context hostContext;

    public VajraAdapter(Context hostContext, @Nullable List<HomePageResponse.BannerBean> data) {
        super(R.layout.adapter_vajra, data);
        this.hostContext = hostContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomePageResponse.BannerBean item) {
        ImageView imageView = helper.getView(R.id.iv_src);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        ConstraintLayout constraintLayout = helper.getView(R.id.itemView);
        GlideImageLoader.load(getContext(), item.getImageUrl(), 10, imageView);
        tv_content.setText(item.getSubTitle());
        tv_title.setText(item.getTitle());
        // For a type with no case, setBackgroundResource is skipped entirely.
        switch (item.getType()) {
            case 501://签到
                constraintLayout.setBackgroundResource(R.drawable.shape_vajra_3);
                break;
            case 502://兴趣任务
                constraintLayout.setBackgroundResource(R.drawable.shape_vajra_1);
                break;
            case 504:
                constraintLayout.setBackgroundResource(R.drawable.shape_vajra_2);
                break;
            case 506://QQ群
                constraintLayout.setBackgroundResource(R.drawable.shape_vajra_4);
                break;
            case 507://diy表情包
                constraintLayout.setBackgroundResource(R.drawable.shape_vajra_5);
                break;
            case 508://抖图
                constraintLayout.setBackgroundResource(R.drawable.shape_vajra_6);
                break;
            case 509://卡通化
                constraintLayout.setBackgroundResource(R.drawable.shape_vajra_7);
                break;
            default:
                break;
        }
        helper.getView(R.id.itemView).setOnClickListener(v -> onBannerClick(item, v));
    }

    private void onBannerClick(HomePageResponse.BannerBean item, View v) {
        AnalyticsHelper.getInstance().trackEvent("home_starclick");
        switch (item.getType()) {
            case 501:
                signIn();
                break;
            case 502:
                // An empty HomeInterestTasksBean is posted on the default EventBus, and no
                // page is opened here.
                HomeInterestTasksBean message = new HomeInterestTasksBean();
                EventBus.getDefault().post(message);
                break;
            case 504:
                // This uses hostContext rather than getContext() and passes a fixed package name
                // to AppLauncher.
                AppLauncher.getInstance().openApp(hostContext, "com.valberex.tomato");
                break;
            case 506:
                // Type 506 entries need a non-null getExtra(), because its key is read with no
                // check.
                openQqGroup(item.getExtra().getKey());
                break;
            case 507:
                EmojMadeActivity.launch(getContext());
                break;
            case 508:
                getContext().startActivity(new Intent(getContext(), DouTuActivity.class));
                break;
            case 509:
                getContext().startActivity(new Intent(getContext(), CartoonizeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The loading indicator is shown only when the host is a BaseActivity, and then the sign
     * request is sent. The outcome is reported by toast, and complete() hides the indicator.
     */
    private void signIn() {
        if (hostContext != null && hostContext instanceof BaseActivity) {
            ((BaseActivity) hostContext).showLoading();
        }
        ApiClient.getInstance().sign(new ResultCallback<CommonResponse<SignResponse>>() {
            @Override
            public void onError(Throwable e) {
                // e.getMessage() is shown as it is, even when it is null.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse<SignResponse> response) {
                // A response without data shows the server message instead. Because of the "" +
                // prefix, a null message is shown as the text "null" rather than null being
                // passed.
                if (response.getData() == null) {
                    ToastHelper.show(APP.getContext(), "" + response.getMessage());
                } else {
                    // When data is present, the coin amount follows the fixed prefix, so a coin
                    // value of 10 shows "金币+10".
                    ToastHelper.show(APP.getContext(), "金币+" + response.getData().getCoin());
                }
            }

            @Override
            public void complete() {
                // This repeats the BaseActivity check from before the request, so a host that is
                // not a BaseActivity never shows or hides the indicator.
                if (hostContext != null && hostContext instanceof BaseActivity) {
                    ((BaseActivity) hostContext).hideLoading();
                }
            }
        });
    }

    // Opens the QQ group card for the given group key in the QQ app.
    public void openQqGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to the end of the fixed URI string with no further encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
            // which is caught below and turned into a toast.
            hostContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("未安装手Q或安装的版本不支持");
        }
    }
}
