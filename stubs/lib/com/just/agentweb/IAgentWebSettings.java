// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, IAgentWebSettings), which no registry serves.
package com.just.agentweb;

import android.webkit.WebView;

/** Sets up the WebView's settings before the first page loads. */
public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
