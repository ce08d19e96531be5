// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, AgentWebSettingsImpl), which no registry serves.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** The usual settings for app pages: JavaScript and DOM storage on, pages fitted to the width. */
public class AgentWebSettingsImpl implements IAgentWebSettings {

    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // Fewer settings than AgentWeb's, which also sets cache, zoom and user agent.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        return this;
    }
}
