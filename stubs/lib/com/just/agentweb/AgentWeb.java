// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb), which no registry serves.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

/**
 * A WebView put into a given container with a progress bar, an error view, the app's web and chrome
 * clients (chained before AgentWeb's own) and its JavaScript interfaces.
 */
public final class AgentWeb {

    /** STRICT_CHECK only lets objects with @JavascriptInterface methods reach the page. */
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private final ViewGroup container;
    private final ViewGroup.LayoutParams layoutParams;
    private final WebView webView;
    private final WebParentLayout parentLayout;
    private final IAgentWebSettings settings;
    private final MiddlewareWebClientBase webViewClient;
    private final MiddlewareWebClientBase middlewareWebClient;
    private final MiddlewareWebChromeBase webChromeClient;
    private final MiddlewareWebChromeBase middlewareWebChrome;
    private final DefaultWebClient defaultWebClient;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        activity = builder.activity;
        container = builder.container;
        layoutParams = builder.layoutParams;
        webView = builder.webView != null ? builder.webView : new WebView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int indicatorColor = builder.indicatorColor == -1 ? 0xFF1AAD19 : builder.indicatorColor;
        int indicatorHeight = (int) ((builder.indicatorHeight > 0 ? builder.indicatorHeight : 2) * density);
        parentLayout = new WebParentLayout(activity, webView, indicatorColor, indicatorHeight,
                builder.errorLayoutRes, builder.errorClickViewId);
        settings = builder.settings != null ? builder.settings : AgentWebSettingsImpl.getInstance();
        webViewClient = builder.webViewClient;
        middlewareWebClient = builder.middlewareWebClient;
        webChromeClient = builder.webChromeClient;
        middlewareWebChrome = builder.middlewareWebChrome;
        defaultWebClient = new DefaultWebClient(activity, parentLayout, builder.interceptUnknownUrl, builder.openOtherPageWays);
        jsInterfaceHolder = new JsInterfaceHolder(webView, builder.securityType);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Applies the settings, chains the clients (middleware, app's, AgentWeb's own) and shows the WebView. */
    void ready() {
        settings.toSetting(webView);
        android.webkit.WebViewClient client = defaultWebClient;
        for (MiddlewareWebClientBase link : new MiddlewareWebClientBase[]{webViewClient, middlewareWebClient}) {
            if (link != null) {
                link.setDelegate(client);
                client = link;
            }
        }
        webView.setWebViewClient(client);
        android.webkit.WebChromeClient chrome = new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                parentLayout.setProgress(newProgress);
            }
        };
        for (MiddlewareWebChromeBase link : new MiddlewareWebChromeBase[]{webChromeClient, middlewareWebChrome}) {
            if (link != null) {
                link.setDelegate(chrome);
                chrome = link;
            }
        }
        webView.setWebChromeClient(chrome);
        container.addView(parentLayout, layoutParams);
    }

    void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, container, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder commonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            this.commonBuilder = commonBuilder;
        }

        /** color -1 takes the default green; a height (dp) of 0 or less takes 2dp. */
        public CommonBuilder useDefaultIndicator(@ColorInt int color, int height) {
            commonBuilder.indicatorColor = color;
            commonBuilder.indicatorHeight = height;
            return commonBuilder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup container;
        private final ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1;
        private int indicatorHeight;
        private WebView webView;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private MiddlewareWebClientBase middlewareWebClient;
        private MiddlewareWebChromeBase middlewareWebChrome;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private SecurityType securityType;
        private int errorLayoutRes;
        private int errorClickViewId;

        CommonBuilder(Activity activity, ViewGroup container, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.container = container;
            this.layoutParams = layoutParams;
        }

        /** null makes a new WebView. */
        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /** The code only passes null: AgentWeb makes its own layout. */
        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            // The layout passed here is ignored in this stub, while AgentWeb builds the page
            // inside a layout given here.
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** The code only passes null: no permission request is intercepted. */
        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            // The interceptor passed here is dropped in this stub, while AgentWeb consults a given
            // interceptor before the page gets a permission it asks for.
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** Links that no app can open are dropped instead of failing in the WebView. */
        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /** The code only passes null: AgentWeb shows its own dialogs. */
        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase agentWebUIController) {
            // The controller passed here is dropped in this stub, while AgentWeb shows its dialogs
            // and loading messages through a given controller.
            return this;
        }

        /** The layout shown over a page that failed to load; a tap on clickViewId (0: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayoutRes = layoutRes;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChrome) {
            this.middlewareWebChrome = middlewareWebChrome;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClient) {
            this.middlewareWebClient = middlewareWebClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
