/*
 * Shows a web page in an AgentWeb view inside the layout's container, under an optional title bar
 * with a back button. start puts the url and title into the intent, and onCreate reads them back.
 * onCreate then writes device and login cookies for that url, builds AgentWeb from the overridable
 * getters, loads the page and gives page scripts a JavaScriptBridge under the name "android". The
 * protected getters and create methods are hooks a subclass can override to swap the container,
 * clients, error page and UI controller. Pause, resume and destroy are passed on to AgentWeb's
 * lifecycle once agentWeb exists.
 */
package com.valberex.tomato.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.ColorInt;

import com.valberex.tomato.APP;
import com.valberex.tomato.BuildConfig;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.utils.DeviceUtils;
import com.valberex.tomato.utils.DisplayUtils;
import com.valberex.tomato.utils.PreferenceStore;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;

import app.binding.WebActivityBinding;
import jsbridge.JavaScriptBridge;

public class WebActivity extends BaseActivity {
    protected AgentWeb agentWeb;
    WebActivityBinding binding;
    private String url;
    private AgentWebUIControllerImplBase agentWebUIController;
    private MiddlewareWebChromeBase chromeClient;
    private MiddlewareWebClientBase webViewClient;
    private ErrorPageConfig errorPageConfig;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * The "url" and "title" extras are read back in onCreate; a null or empty title hides the
     * whole header.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void syncCookies(Context context, String url) {
        // createInstance must run first: CookieSyncManager.getInstance at the end of this method
        // throws IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies (those with no expiry) are dropped before the fresh values below are
        // written.
        cookieManager.removeSessionCookie();// 移除
        //写入cookie的内容
        String phoneModel = "phoneModel=" + DeviceUtils.getPhoneModel();
        String deviceId = "deviceId=" + DeviceUtils.getDeviceId(APP.getContext());
        String phoneModelDetail = "phoneModelDetail=" + DeviceUtils.getPhoneModelDetail();
        String token = "token=" + PreferenceStore.getString("token");
        // Each setCookie call stores one name=value pair for the url, so the page gets six
        // separate cookies.
        cookieManager.setCookie(url, phoneModel);
        cookieManager.setCookie(url, "version=" + BuildConfig.VERSION_NAME);
        cookieManager.setCookie(url, "device=Android");
        cookieManager.setCookie(url, deviceId);
        cookieManager.setCookie(url, phoneModelDetail);
        cookieManager.setCookie(url, token);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void applyTopPadding() {
        super.applyTopPadding();
        // Overwrites the root's padding with 44dp on top and zero on the other sides, e.g. 132px
        // at density 3.
        binding.getRoot().setPadding(0, DisplayUtils.dp2px(this, 44), 0, 0);
    }

    @NonNull
    protected ViewGroup getAgentContainer() {
        return binding.llWebItem;
    }

    /**
     * 是否自定义表现进度
     */
    @Nullable
    protected IAgentWebSettings getAgentWebSettings() {
        return com.just.agentweb.AgentWebSettingsImpl.getInstance();
    }

    @Nullable
    protected AgentWebUIControllerImplBase getAgentWebUIController() {
        return agentWebUIController;
    }

    @NonNull
    protected ErrorPageConfig getErrorPageConfig() {
        // Created once on first call, so a subclass can change the same instance before onCreate
        // reads its ids.
        if (errorPageConfig == null) {
            errorPageConfig = new ErrorPageConfig();
        }
        return errorPageConfig;
    }

    @NonNull
    protected MiddlewareWebChromeBase createChromeClient() {
        // The title from the page goes through the default handling first and is then passed to
        // onPageTitleReceived.
        MiddlewareWebChromeBase client = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                onPageTitleReceived(webView, title);
            }
        };
        this.chromeClient = client;
        return client;
    }

    /**
     * Empty hook; a subclass overrides it to use each page title the chrome middleware reports.
     */
    protected void onPageTitleReceived(WebView webView, String title) {
    }

    @NonNull
    protected MiddlewareWebClientBase createWebViewClient() {
        MiddlewareWebClientBase client = new MiddlewareWebClientBase() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding, so a page with a
                // certificate problem is not shown.
                sslErrorHandler.cancel();
            }
        };
        this.webViewClient = client;
        return client;
    }

    @ColorInt
    protected int getIndicatorColor() {
        return -1;
    }

    protected int getIndicatorHeight() {
        return -1;
    }

    @Nullable
    protected WebView getWebView() {
        return null;
    }

    @Nullable
    protected String getUrl() {
        return url;
    }

    @Nullable
    protected PermissionInterceptor getPermissionInterceptor() {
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

    @Nullable
    protected IWebLayout getWebLayout() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(this::onBackClicked);
        // The url must be read before syncCookies and go(getUrl()) use it.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        } else {
            binding.itemHead.setVisibility(View.GONE);
        }
        ErrorPageConfig epc = getErrorPageConfig();
        // Cookies are written before the builder below starts the load, so the page request is
        // made after they are in place.
        syncCookies(this, url);
        // createChromeClient and createWebViewClient run inside this chain and also store their
        // clients in fields. go loads getUrl(), which a subclass may override to load another
        // address.
        agentWeb = AgentWeb.with(this).setAgentWebParent(getAgentContainer(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebView(getWebView())
                .setWebLayout(getWebLayout())
                .setAgentWebWebSettings(getAgentWebSettings())
                .setWebViewClient(getWebViewClient())
                .setPermissionInterceptor(getPermissionInterceptor())
                .setWebChromeClient(getWebChromeClient())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(getAgentWebUIController())
                .setMainFrameErrorView(epc.errorLayoutId, epc.errorTextId)
                .useMiddlewareWebChrome(createChromeClient())
                .useMiddlewareWebClient(createWebViewClient())
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // Registered once the AgentWeb has been built, because the bridge is constructed with it.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JavaScriptBridge(agentWeb, this));
    }

    @Override
    public void onDestroy() {
        // agentWeb is null if onCreate never reached its assignment, so each lifecycle forward
        // checks it first.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * errorLayoutId starts as the AgentWeb error layout and errorTextId stays 0 unless set.
     * onCreate reads both once, so any change must be made before then, e.g. in an overridden
     * getErrorPageConfig.
     */
    public static class ErrorPageConfig {
        public int errorLayoutId;
        public int errorTextId;

        {
            errorLayoutId = R.layout.agentweb_error_page;
        }

        public void setErrorLayoutId(int errorLayoutId) {
            this.errorLayoutId = errorLayoutId;
        }

        public void setErrorTextId(int errorTextId) {
            this.errorTextId = errorTextId;
        }

    }
}
