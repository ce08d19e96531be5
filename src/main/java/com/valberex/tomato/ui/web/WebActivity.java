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
import androidx.annotation.l_2;

import com.valberex.tomato.APP;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.utils.DeviceUtils;
import com.valberex.tomato.utils.DisplayUtils;
import com.valberex.tomato.utils.PreferenceStore;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.c0_2;
import com.just.agentweb.g_2;
import com.just.agentweb.j1_2;
import com.just.agentweb.o0_2;
import com.just.agentweb.p0_2;
import com.just.agentweb.r0_2;
import com.just.agentweb.x_2;
import com.just.agentweb.y0_2;

import app.binding.WebActivityBinding;
import jsbridge.JavaScriptBridge;

public class WebActivity extends BaseActivity {
    protected AgentWeb agentWeb;
    WebActivityBinding binding;
    private String url;
    private g_2 webLayout;
    private o0_2 chromeClient;
    private p0_2 webViewClient;
    private ErrorPageConfig errorPageConfig;

    private void onBackClicked(View view) {
        finish();
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void syncCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        //写入cookie的内容
        String phoneModel = "phoneModel=" + DeviceUtils.getPhoneModel();
        String deviceId = "deviceId=" + DeviceUtils.getDeviceId(APP.getContext());
        String phoneModelDetail = "phoneModelDetail=" + DeviceUtils.getPhoneModelDetail();
        String token = "token=" + PreferenceStore.getString("token");
        cookieManager.setCookie(url, phoneModel);
        cookieManager.setCookie(url, "version=1.5.0");
        cookieManager.setCookie(url, "device=Android");
        cookieManager.setCookie(url, deviceId);
        cookieManager.setCookie(url, phoneModelDetail);
        cookieManager.setCookie(url, token);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void applyTopPadding() {
        super.applyTopPadding();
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
    protected x_2 getIndicator() {
        return com.just.agentweb.a_2.h();
    }

    @Nullable
    protected g_2 getWebLayout() {
        return webLayout;
    }

    @NonNull
    protected ErrorPageConfig getErrorPageConfig() {
        if (errorPageConfig == null) {
            errorPageConfig = new ErrorPageConfig();
        }
        return errorPageConfig;
    }

    @NonNull
    protected o0_2 createChromeClient() {
        o0_2 client = new o0_2() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                onPageTitleReceived(webView, title);
            }
        };
        this.chromeClient = client;
        return client;
    }

    protected void onPageTitleReceived(WebView webView, String title) {
    }

    @NonNull
    protected p0_2 createWebViewClient() {
        p0_2 client = new p0_2() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        };
        this.webViewClient = client;
        return client;
    }

    @l_2
    protected int getWebViewLayoutId() {
        return -1;
    }

    protected int getErrorLayoutId() {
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
    protected r0_2 getWebChromeInterceptor() {
        return null;
    }

    @Nullable
    protected y0_2 getWebSettings() {
        return new y0_2();
    }

    @Nullable
    protected j1_2 getPermissionHandler() {
        return new j1_2();
    }

    @Nullable
    protected c0_2 getWebViewClientInterceptor() {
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
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        } else {
            binding.itemHead.setVisibility(View.GONE);
        }
        ErrorPageConfig epc = getErrorPageConfig();
        agentWeb = AgentWeb.A(this).n0(getAgentContainer(), new ViewGroup.LayoutParams(-1, -1))
                .e(getWebViewLayoutId(), getErrorLayoutId())
                .q(getWebView())
                .p(getWebViewClientInterceptor())
                .h(getIndicator())
                .r(getPermissionHandler())
                .m(getWebChromeInterceptor())
                .o(getWebSettings())
                .f()
                .l(DefaultWebClient.OpenOtherPageWays.ASK)
                .n(AgentWeb.SecurityType.STRICT_CHECK)
                .g(getWebLayout())
                .j(epc.errorLayoutId, epc.errorTextId)
                .s(createChromeClient())
                .t(createWebViewClient())
                .e()
                .c()
                .b(getUrl());
        syncCookies(this, url);
        agentWeb.q().a("android", new JavaScriptBridge(agentWeb, this));
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            agentWeb.u().a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.u().c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.u().b();
        }
        super.onResume();
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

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
