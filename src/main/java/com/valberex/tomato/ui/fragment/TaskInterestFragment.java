/*
 * Hosts a web page of tasks inside an AgentWeb view. The page URL comes from ApiClient; on
 * success, buildAgentWeb writes device and token cookies for that URL, builds a new AgentWeb
 * inside contentLayout, loads the URL and exposes a JavaScriptBridge to the page under the name
 * "android". Arguments from either factory set interestTasks, which changes a URL ending in "tab"
 * to end in "tab=1". EventBus events reload the URL or rebuild the page after login changes, and a
 * WeChat login code is exchanged for a token kept in PreferenceStore. Pause, resume and destroy
 * are forwarded to AgentWeb's lifecycle.
 */
package com.valberex.tomato.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.valberex.tomato.APP;
import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.BuildConfig;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BasePermissionFragment;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.event.EventLogin;
import com.valberex.tomato.bean.event.EventLoginStatus;
import com.valberex.tomato.bean.event.EventWxLogin;
import com.valberex.tomato.bean.home.HomeInterestTasksBean;
import com.valberex.tomato.bean.task.TaskUrlResponse;
import com.valberex.tomato.bean.user.UserLogin;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.web.WebActivity;
import com.valberex.tomato.utils.DeviceUtils;
import com.valberex.tomato.utils.PreferenceStore;
import com.valberex.tomato.utils.LogUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;

import java.io.Serializable;
import java.util.Collections;

import jsbridge.JavaScriptBridge;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskInterestFragment extends BasePermissionFragment implements View.OnClickListener {

    /**
     * Each factory writes under its own key, and initArguments checks both.
     */
    private static final String INTEREST_TASK_INFO_KEY = "TASK_INTEREST_INFO";
    private static final String INTEREST_TASK_KEY = "TASK_INTEREST";
    /**
     * Set only by a successful loadTaskUrl response and read through getUrl when the page is
     * built.
     */
    private String url;
    protected AgentWeb agentWeb;
    private FrameLayout contentLayout;
    /**
     * Filled by initArguments and cleared in the request's complete callback.
     */
    private HomeInterestTasksBean interestTasks;


    private WebActivity.ErrorPageConfig errorPageConfig;
    private MiddlewareWebChromeBase webChromeClient;
    private MiddlewareWebClientBase webViewClient;
    private AgentWebUIControllerImplBase agentWebUIController;

    /**
     * The bean is stored as a Serializable; initArguments wraps it in a one-item list of a new
     * HomeInterestTasksBean.
     */
    public static Fragment newInstanceFromRecommend(HomePageResponse.RecommendInterestTasksBean tasksBean) {
        Fragment fragment = new TaskInterestFragment();
        Bundle args = new Bundle();
        args.putSerializable(INTEREST_TASK_INFO_KEY, tasksBean);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(HomeInterestTasksBean tasksBean) {
        Fragment fragment = new TaskInterestFragment();
        Bundle args = new Bundle();
        args.putParcelable(INTEREST_TASK_KEY, tasksBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every successful response with data rebuilds the whole page; an error or a response without
     * data leaves any current page as it is.
     */
    private void loadTaskUrl() {
        ApiClient.getInstance().getTaskUrl(new ResultCallback<CommonResponse<TaskUrlResponse>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(CommonResponse<TaskUrlResponse> response) {
                LogUtils.log("任务url：" + response.getData());
                if (response.getData() != null) {

                    url = response.getData().getUrl();
                    // The trailing "tab" becomes "tab=1". For example, "page?x=1&tab" becomes
                    // "page?x=1&tab=1".
                    if (interestTasks != null && url.endsWith("tab")) {
                        url = url.substring(0, url.lastIndexOf("tab")) + "tab=1";
                    }
                    // Runs after the URL rewrite, so the rewritten URL is the one given cookies
                    // and loaded.
                    buildAgentWeb();
                }
            }

            @Override
            public void complete() {
                // Once this runs interestTasks is null, so a later reload from an event keeps the
                // URL exactly as received.
                interestTasks = null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {
        AnalyticsHelper.getInstance().trackEvent("task_show");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The request starts before initArguments, which runs next on the same thread; onSuccess
        // relies on the response arriving after that, since it reads interestTasks and builds into
        // contentLayout.
        loadTaskUrl();
        initArguments();
    }


    /**
     * 创建AgentWeb并加载任务url
     */
    private void buildAgentWeb() {
        // The page of an earlier build is destroyed, so only one WebView stays in the container.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        // Never null, because getErrorPageConfig creates it on first use.
        WebActivity.ErrorPageConfig errorPageConfig = getErrorPageConfig();
        // The cookies are scoped to the task URL. They carry device details and the stored login
        // token for the page to read, so they are written before the page loads.
        syncCookies(getActivity(), url);
        // contentLayout must already be set by initArguments, since it is the container.
        agentWeb = AgentWeb.with(this)

                .setAgentWebParent(getAgentContainer(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())

                .setWebView(getWebView())

                .setWebLayout(getWebLayout())

                .setAgentWebWebSettings(getAgentWebSettings())

                .setWebViewClient(getWebViewClient())

                .setPermissionInterceptor(getPermissionInterceptor())

                .setWebChromeClient(getWebChromeClient())

                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用

                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)

                .setAgentWebUIController(getAgentWebUIController())

                .setMainFrameErrorView(errorPageConfig.errorLayoutId, errorPageConfig.errorTextId)

                .useMiddlewareWebChrome(createWebChromeClient())

                .useMiddlewareWebClient(createWebViewClient())

                .createAgentWeb()

                .ready()

                .go(getUrl());

        // Added after the load has started; page scripts reach the bridge under the name
        // "android".
        agentWeb.getJsInterfaceHolder().addJavaObject("android",new JavaScriptBridge(agentWeb,getContext()));

    }

    /**
     * Session cookies are removed first so earlier session values are dropped, then six name=value
     * pairs are set on the task URL, and sync flushes them to the WebView store. The token is read
     * under the key "token", the same key onEventWxLogin writes.
     */
    private void syncCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String cookie = "phoneModel=" + DeviceUtils.getPhoneModel();
        String cookieDeviceId = "deviceId=" + DeviceUtils.getDeviceId(APP.getContext());
        String detail = "phoneModelDetail=" + DeviceUtils.getPhoneModelDetail();
        String cookieToken = "token=" + PreferenceStore.getString("token");
        cookieManager.setCookie(url, cookie);
        cookieManager.setCookie(url, "version=" + BuildConfig.VERSION_NAME);
        cookieManager.setCookie(url, "device=" + "Android");
        cookieManager.setCookie(url, cookieDeviceId);
        cookieManager.setCookie(url, detail);
        cookieManager.setCookie(url, cookieToken);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Hook with an empty body, called by the chrome middleware each time the page reports its
     * title; subclasses can override it.
     */
    protected void onTitleReceived(WebView view, String title) {
    }


    /**
     * The AgentWeb page is destroyed before the fragment itself.
     */
    @Override
    public void onDestroy() {
        if (this.agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

    }

    @Nullable
    protected WebView getWebView() {
        return null;
    }

    @NonNull
    protected ViewGroup getAgentContainer() {
        return contentLayout;
    }

    @Nullable
    protected String getUrl() {
        return url;
    }

    @Nullable
    protected IAgentWebSettings getAgentWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    @Nullable
    protected AgentWebUIControllerImplBase getAgentWebUIController() {
        return agentWebUIController;
    }


    /**
     * Created lazily and kept, so every rebuild uses the same instance; its errorLayoutId and
     * errorTextId go to setMainFrameErrorView.
     */
    @NonNull
    protected WebActivity.ErrorPageConfig getErrorPageConfig() {
        if (errorPageConfig == null) {
            errorPageConfig = new WebActivity.ErrorPageConfig();
        }
        return errorPageConfig;
    }


    /**
     * Each call builds a new middleware and overwrites the field, so after a rebuild the field
     * holds the newest one. super runs first so the rest of AgentWeb's chain still sees the title.
     */
    @NonNull
    protected MiddlewareWebChromeBase createWebChromeClient() {
        webChromeClient = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onTitleReceived(view, title);
            }
        };
        return webChromeClient;
    }

    @NonNull
    protected MiddlewareWebClientBase createWebViewClient() {
        // Also recreated on every build, like the chrome middleware above.
        webViewClient = new MiddlewareWebClientBase() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        };

        return webViewClient;
    }

    /**
     * This value and getIndicatorHeight's are passed unchanged to useDefaultIndicator.
     */
    @androidx.annotation.ColorInt
    protected int getIndicatorColor() {
        return -1;
    }

    protected int getIndicatorHeight() {
        return -1;
    }

    @Nullable
    protected PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    @Nullable
    protected IWebLayout getWebLayout() {
        return null;
    }

    @Nullable
    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient();
    }

    @Nullable
    protected WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    /**
     * Reads the Parcelable stored by newInstance, or the bean stored by newInstanceFromRecommend
     * as a one-item list. contentLayout is looked up here and serves as the AgentWeb container.
     */
    public void initArguments() {
        // When both keys are present, the recommend bean wins because it is read second and
        // replaces interestTasks.
        if (getArguments() != null) {
            Parcelable parcelable = getArguments().getParcelable(INTEREST_TASK_KEY);
            if (parcelable != null) {
                interestTasks = (HomeInterestTasksBean) parcelable;
            }
            Serializable recommend = getArguments().getSerializable(INTEREST_TASK_INFO_KEY);
            if (recommend != null) {
                interestTasks = new HomeInterestTasksBean();
                interestTasks.setRecommendInterestTasks(Collections.singletonList((HomePageResponse.RecommendInterestTasksBean) recommend));
            }
        }
        // Looked up even without arguments, because buildAgentWeb always needs the container.
        contentLayout = rootView.findViewById(R.id.ll_web_item);
    }

    /**
     * Only reloads the URL; the event's data does not reach interestTasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(HomeInterestTasksBean event) {
        loadTaskUrl();
    }

    /**
     * Without a thread mode this is delivered on the posting thread, so the rebuild is moved to
     * the UI thread. Only an event whose isUnToken is true rebuilds, which rewrites cookies with
     * the current token and reloads the current url without a new request.
     */
    @Subscribe
    public void onEventLogin(EventLogin logoutMsg) {
        if (logoutMsg.isUnToken() && getActivity()!=null) {
            getActivity().runOnUiThread(() -> buildWebOnUi());
        }

    }

    private void buildWebOnUi() {
        buildAgentWeb();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
    }

    /**
     * EventBus is released with the view, while the web page is only destroyed in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // The page's lifecycle is paused before the fragment's own pause runs.
        if (this.agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumed before the fragment's own resume.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * Also delivered on the posting thread; it asks for a new URL, and a successful reply rebuilds
     * the page with cookies carrying the current token.
     */
    @Subscribe
    public void onEventLoginStatus(EventLoginStatus event) {
        getActivity().runOnUiThread(() -> loadTaskUrlAfterLogin());
    }

    private void loadTaskUrlAfterLogin() {
        loadTaskUrl();
    }

    /**
     * Sends the WeChat code to the server; the page is not rebuilt here, so the new token reaches
     * it only at the next build.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWxLogin(EventWxLogin wxLoginEvent) {
        ApiClient.getInstance().login(wxLoginEvent.getCode(), new ResultCallback<CommonResponse<UserLogin>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast("登录失败");
            }

            @Override
            public void onSuccess(CommonResponse<UserLogin> response) {
                LogUtils.log(JSON.toJSON(response));
                showToast("登录成功");
                // Saved under "token", where syncCookies reads it for the next page build.
                PreferenceStore.putString("token", response.getData().getToken());
            }

            @Override
            public void complete() {

            }
        });
    }

}
