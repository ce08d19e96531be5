/*
 * Drives the profile screen: it binds the header and setting rows, shows the build version, and
 * routes taps to login, youth-mode switching, personalization, logout, account cancellation,
 * update checks, store rating and agreement pages. Login state lives in UserInfoManager and the
 * stored "token" preference. Each network action updates them and then redraws through
 * renderLoginState. A WeChat login arrives as an EventWxLogin whose code is exchanged for a token;
 * fetchUserInfo then fills UserInfoManager. Successful login, logout and cancellation broadcast
 * EventLoginStatus with 1, 2 and 3. EventBus registration happens in initData and is undone in
 * onDestroyView.
 */
package com.valberex.tomato.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valberex.tomato.R;
import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.BuildConfig;
import com.valberex.tomato.base.BasePermissionFragment;
import com.valberex.tomato.bean.AppUpdeteResponse;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.event.EventLogin;
import com.valberex.tomato.bean.event.EventLoginStatus;
import com.valberex.tomato.bean.event.EventWxLogin;
import com.valberex.tomato.bean.user.User;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.bean.user.UserLogin;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.http.OkGoUpdateHttpUtil;
import com.valberex.tomato.ui.web.WebActivity;
import com.valberex.tomato.utils.AppLauncher;
import com.valberex.tomato.utils.DialogUtils;
import com.valberex.tomato.utils.ExecutorUtils;
import com.valberex.tomato.utils.GlideImageLoader;
import com.valberex.tomato.utils.PreferenceStore;
import com.valberex.tomato.view.CircleImageView;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each clickable row registers this fragment as its listener, so every tap funnels through the
 * single onClick switch.
 */
public class MyFragment extends BasePermissionFragment implements View.OnClickListener {
    private RelativeLayout evaluateLayout;
    private RelativeLayout versionLayout;
    private RelativeLayout youthModeLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout logoutLayout;
    private RelativeLayout cancelLayout;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView coinsText;
    private TextView versionText;
    private TextView youthModeText;
    //私人订制
    private RelativeLayout youthModePlusLayout;
    /**
     * The text of this label doubles as the input for the personalization toggle in onClick, so it
     * must always hold one of the two strings written there.
     */
    private TextView youthModePlusText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Looks up all views from rootView, wires listeners and registers for events; the view fields
     * are only valid after this has run.
     */
    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {
        AnalyticsHelper.getInstance().trackEvent("my_show");
        evaluateLayout = rootView.findViewById(R.id.rl_evaluate);
        youthModePlusLayout = rootView.findViewById(R.id.rl_teenagers_plus);
        youthModePlusText = rootView.findViewById(R.id.tv_youth_mode_plus);
        versionLayout = rootView.findViewById(R.id.rl_version);
        youthModeLayout = rootView.findViewById(R.id.rl_teenagers);
        agreementLayout = rootView.findViewById(R.id.rl_argument);
        privacyLayout = rootView.findViewById(R.id.rl_pri_argument);
        logoutLayout = rootView.findViewById(R.id.rl_logout);
        cancelLayout = rootView.findViewById(R.id.rl_cancel);
        headImage = rootView.findViewById(R.id.iv_head);
        nameText = rootView.findViewById(R.id.tv_name);
        coinsText = rootView.findViewById(R.id.tv_coins);
        versionText = rootView.findViewById(R.id.tv_version);
        youthModeText = rootView.findViewById(R.id.tv_youth_mode);
        // The version name is prefixed with "v", so a name of "1.2.0" is shown as "v1.2.0".
        versionText.setText(String.format("v%s", BuildConfig.VERSION_NAME));
        evaluateLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        youthModeLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        youthModePlusLayout.setOnClickListener(this);
        // EventBus rejects registering the same subscriber twice, so the guard lets initData run
        // again without throwing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The user profile is fetched only when a token is already stored; a fresh install skips
        // the request and shows the logged-out header.
        String token = PreferenceStore.getString("token");
        if (!TextUtils.isEmpty(token)){
            fetchUserInfo();
        }
        // Drawing runs at once from whatever UserInfoManager already holds; fetchUserInfo redraws
        // again when its response arrives.
        renderLoginState();
    }

    @Override
    public void onClick(View view) {
        // Every tap is first reported as an analytics event, then dispatched by view id; ids not
        // listed fall through and do nothing.
        switch(view.getId()){
            case R.id.iv_head:
               // The header only reacts while UserInfoManager has no token, so a logged-in user
               // tapping the avatar gets no dialog.
               if ( TextUtils.isEmpty(UserInfoManager.getInstance().getToken())){
                   AnalyticsHelper.getInstance().trackEvent("my_landclick");
                   DialogUtils.showWxLoginDialog(getActivity());
               }
                break;
            case R.id.rl_teenagers:  //青少年模式
                AnalyticsHelper.getInstance().trackEvent("my_youngclick");
                toggleYouthMode();
                break;
            case R.id.rl_cancel: //注销
                AnalyticsHelper.getInstance().trackEvent("my_cancelclick");
                cancelAccount();
                break;
            case R.id.rl_logout: //退出
                AnalyticsHelper.getInstance().trackEvent("my_quitclick");
                logout();
                break;
            case R.id.rl_evaluate://好评
                AnalyticsHelper.getInstance().trackEvent("my_appraiseclick");
                AppLauncher.getInstance().openAppMarket(getActivity(), "com.valberex.tomato");
                break;
            case R.id.rl_version: //版本更新
                AnalyticsHelper.getInstance().trackEvent("my_renewclick");
                checkUpdate();
                break;
            case R.id.rl_argument: //用户协议
                AnalyticsHelper.getInstance().trackEvent("my_agreementclick");
                WebActivity.start(getActivity(), "http://static.example/html/serviceagreement.html", "用户服务协议");
                break;
            case R.id.rl_pri_argument: //隐私协议
                AnalyticsHelper.getInstance().trackEvent("my_agreementclick");
                WebActivity.start(getActivity(), "http://static.example/html/privateagreement.html", "用户隐私协议");
                break;
            case R.id.rl_teenagers_plus:
                // Each tap inverts the saved flag using the label as the current state: if the
                // label reads the closing text, true is stored, and the label is then set to the
                // opening text, and the other way round. The toast shows the same text as the new
                // label.
                MMKV.defaultMMKV().putBoolean("rl_teenagers_plus",youthModePlusText.getText().toString().equals("关闭个性化模式"));
                ToastUtils.show(MMKV.defaultMMKV().getBoolean("rl_teenagers_plus",false) ? "开启个性化模式":"关闭个性化模式");
                youthModePlusText.setText(MMKV.defaultMMKV().getBoolean("rl_teenagers_plus",false)
                        ? "开启个性化模式": "关闭个性化模式");

                break;
        }
    }

    /**
     * Shows a wait dialog that complete() always dismisses. Only a success result clears the
     * stored token and UserInfoManager and redraws; a non-success result leaves the state
     * unchanged and shows no message.
     */
    private void cancelAccount(){
        DialogUtils.showPleaseWait(getActivity());
        ApiClient.getInstance().cancelAccount(new ResultCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (result.isSuccess()){
                    PreferenceStore.remove("token");
                    UserInfoManager.getInstance().clear();
                    updateLoginView();
                    showToast("注销成功");
                    if (getActivity() != null){
                        // The broadcast is skipped when the fragment is no longer attached, since
                        // getActivity() is then null.
                        getActivity().runOnUiThread(() -> EventBus.getDefault().post(new EventLoginStatus(3)));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void complete() {
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * No progress dialog is shown for this request; the one seen by the user comes from onBefore
     * inside showUpdateDialog.
     */
    private void checkUpdate() {
        ApiClient.getInstance().checkUpdate(new ResultCallback<CommonResponse<AppUpdeteResponse>>() {
            @Override
            public void onSuccess(CommonResponse<AppUpdeteResponse> result) {
                if (result.isSuccess() && result.getData() != null && result.getData().getUpdate() != null) {
                    HomePageResponse.UpdateBean updateBean = result.getData().getUpdate();
                    boolean isFound = false;
                    // An update is offered only when the server code is strictly higher: with a
                    // build code of 12, a server code of 13 opens the dialog, while 12 or 11
                    // returns silently.
                    if (updateBean != null && BuildConfig.VERSION_CODE < updateBean.getVersionCode()) {
                        isFound = true;
                    }
                    if (isFound) {
                        showUpdateDialog(updateBean);
                    }
                }
            }

            @Override
            public void onError(Throwable exception) {
                showToast(exception.getMessage());
            }

            @Override
            public void complete() {

            }
        });
    }

    /**
     * Hands the server's update info to UpdateAppManager. It fetches the update URL with a GET
     * through OkGoUpdateHttpUtil, and an empty download URL is replaced with a fixed site URL.
     * parseJson never reads the fetched body; it builds the bean from the UpdateBean passed in
     * here.
     */
    private void showUpdateDialog(HomePageResponse.UpdateBean update) {
        new UpdateAppManager.Builder()
                .setActivity(getActivity())
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(TextUtils.isEmpty(update.getApkDownloadUrl()) ? "http://app.example/" : update.getApkDownloadUrl())
                .handleException(throwable -> logException(throwable))
                .setPost(false)
                .setThemeColor(getResources().getColor(R.color.colorPrimaryDark))
                .setUpdateDialogFragmentListener(new com.vector.update_app.listener.IUpdateDialogFragmentListener() {
                    // Sends the user to the app market with this package name instead of
                    // downloading inside the dialog.
                    @Override
                    public void onOpenMarket() {
                        AppLauncher.getInstance().openAppMarket(getActivity(), "com.valberex.tomato");
                    }
                    @Override
                    public void onCancel(UpdateAppBean updateAppBean) {

                    }
                })
                .build().checkNewApp(new UpdateCallback(){
            @Override
            protected void hasNewApp(UpdateAppBean result, UpdateAppManager manager) {
                // Reached once the library accepts the bean from parseJson; it opens the library's
                // own update dialog.
                manager.showDialogFragment();
            }
            @Override
            public void onAfter() {
                // The progress dialog from onBefore is dismissed 500 ms after the check finishes,
                // not at once.
                new Handler().postDelayed(DialogUtils::dismissCurrentDialog, 500);
            }
            @Override
            public void onBefore() {
                DialogUtils.showProgress(getActivity(), "正在检查更新，请稍后...");
            }
            @Override
            protected UpdateAppBean parseJson(String result) {
                UpdateAppBean updateAppBean = new UpdateAppBean();
                StringBuffer updateLog = new StringBuffer();
                // Joins the change lines with newlines and no trailing one, so ["a","b","c"]
                // becomes "a\nb\nc"; an empty list gives an empty log.
                for (int i = 0; i < update.getContents().size(); i++) {
                    if (i != update.getContents().size()-1){
                        updateLog.append(update.getContents().get(i)+"\n");
                    }else{
                        updateLog.append(update.getContents().get(i));
                    }
                }
                Log.v("", "解析成功");
                // The new version's title, download URL, change log and force flag all come from
                // the UpdateBean, and getForce decides whether the update is forced.
                updateAppBean
                        .setUpdate("Yes")
                        .setNewVersion(update.getTitle())
                        .setApkFileUrl(update.getApkDownloadUrl())
                        .setUpdateLog(updateLog.toString())
                        .setConstraint(update.getForce());
                Log.v("", "有新版本");
                return updateAppBean;
            }
        });
    }

    /**
     * Used as the update library's exception handler; it only prints the stack trace, so failures
     * there show nothing to the user.
     */
    private static void logException(Exception e) {
        e.printStackTrace();
    }

    /**
     * Runs on the main thread. It stores the returned token before calling fetchUserInfo and then
     * announces login with status 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWxLogin(EventWxLogin data) {
        ApiClient.getInstance().login(data.getCode(), new ResultCallback<CommonResponse<UserLogin>>() {
            @Override
            public void onSuccess(CommonResponse<UserLogin> result) {
                showToast("登录成功");
                PreferenceStore.putString("token",result.getData().getToken());
                fetchUserInfo();
                if (getActivity() != null){
                    getActivity().runOnUiThread(() -> EventBus.getDefault().post(new EventLoginStatus(1)));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast("登录失败");
            }

            @Override
            public void complete() {

            }
        });
    }

    /**
     * Copies the user fields into UserInfoManager and redraws right away, so the header reads
     * fresh values. The same fields are then written to preferences on the executor thread. The
     * wait dialog is dismissed in complete() on both success and error.
     */
    private void fetchUserInfo() {
        DialogUtils.showPleaseWait(getActivity());
        ApiClient.getInstance().getUser(new ResultCallback<CommonResponse<User>>() {
            @Override
            public void onSuccess(CommonResponse<User> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null){
                        final User user = result.getData();
                        UserInfoManager.getInstance().setAvator(user.getHeadimageurl());
                        UserInfoManager.getInstance().setCoin(user.getCoin());
                        UserInfoManager.getInstance().setCointHint(user.getCoinHit());
                        UserInfoManager.getInstance().setId(user.getId());
                        UserInfoManager.getInstance().setVip(user.getVip());
                        UserInfoManager.getInstance().setVipHint(user.getVipHint());
                        UserInfoManager.getInstance().setYouthModel(user.getYouthModel());
                        UserInfoManager.getInstance().setNickName(user.getNickname());
                        updateLoginView();
                        // 在线程池中写SP
                        ExecutorUtils.getExecutor().execute(() -> saveUserPrefs(user));
                    }
                }
            }

            /**
             * 写回SP
             * @param user user
             */
            private void saveUserPrefs(User user) {
                // These keys mirror the UserInfoManager fields set above. The token is not written
                // here; the login and logout paths own it.
                PreferenceStore.putString("avator",user.getHeadimageurl());
                PreferenceStore.putString("nickname",user.getNickname());
                PreferenceStore.putInt("coin",user.getCoin());
                PreferenceStore.putString("coinHit",user.getCoinHit());
                PreferenceStore.putInt("id",user.getId());
                PreferenceStore.putBoolean("vip",user.getVip());
                PreferenceStore.putString("vipHint",user.getVipHint());
                PreferenceStore.putBoolean("youthModel",user.getYouthModel());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast(e.getMessage());
            }

            @Override
            public void complete() {
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * Single redraw point for the header and the account rows. It reads the personalization flag
     * from MMKV and the rest from UserInfoManager. Without a token it hides logout, cancel and the
     * coin text and shows the placeholder avatar; with one it loads the avatar, passing 50 to the
     * loader, and shows nickname and coin hint.
     */
    private void renderLoginState() {
        this.youthModePlusText.setText(MMKV.defaultMMKV().getBoolean("rl_teenagers_plus",false) ? "开启个性化模式":"关闭个性化模式");
        youthModeText.setText(UserInfoManager.getInstance().isYouthModel() ? "已开启" : "未开启");
        if (TextUtils.isEmpty(UserInfoManager.getInstance().getToken())){
            logoutLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            headImage.setImageResource(R.mipmap.no_login_logo);
            nameText.setText("未登录");
            coinsText.setVisibility(View.GONE);
        }else {
            logoutLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(getActivity(), UserInfoManager.getInstance().getAvator(), 50, headImage);
            nameText.setText(UserInfoManager.getInstance().getNickName());
            coinsText.setText(UserInfoManager.getInstance().getCointHint());
            coinsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delegates to renderLoginState; the network callbacks call this name after changing login
     * state.
     */
    private void updateLoginView() {
        renderLoginState();
    }

    /**
     * Mirrors cancelAccount: a success result clears the token and UserInfoManager, redraws, and
     * posts status 2. Errors print the stack trace and toast the message.
     */
    private void logout() {
        DialogUtils.showPleaseWait(getActivity());
        ApiClient.getInstance().logout(new ResultCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (result.isSuccess()){
                    PreferenceStore.remove("token");
                    UserInfoManager.getInstance().clear();
                    updateLoginView();
                    showToast("登出成功");
                    if (getActivity() != null){
                        getActivity().runOnUiThread(() -> EventBus.getDefault().post(new EventLoginStatus(2)));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast(e.getMessage());
            }

            @Override
            public void complete() {
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * Sends the current youth-mode value and inverts it locally only on success. For example,
     * false is sent, and after a success the flag becomes true and the label shows the enabled
     * text. On failure the flag and label are untouched.
     */
    private void toggleYouthMode(){
        DialogUtils.showPleaseWait(getActivity());
        ApiClient.getInstance().switchYouthModel( UserInfoManager.getInstance().isYouthModel(), new ResultCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (result.isSuccess()){
                    UserInfoManager.getInstance().setYouthModel(!UserInfoManager.getInstance().isYouthModel());
                    youthModeText.setText(UserInfoManager.getInstance().isYouthModel() ? "已开启" : "未开启");
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void complete() {
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * Uses EventBus's default posting thread, so it may run off the main thread; the redraw is
     * therefore pushed onto the UI thread. Only events reporting a missing token trigger it.
     */
    @Subscribe
    public void onEventLogin(EventLogin data) {
        if (data.isUnToken() && null != getActivity()){
            getActivity().runOnUiThread(this::onLoginChanged);
        }
    }

    /**
     * Delegates to renderLoginState for redraws started by EventLogin.
     */
    private void onLoginChanged() {
        renderLoginState();
    }

    /**
     * Unregistering here stops event handlers from touching the view fields once the view is
     * destroyed; the next initData registers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
