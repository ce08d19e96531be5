// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, WebViewClient), which no registry serves.
package com.just.agentweb;

/** The app's web client in AgentWeb's chain (set with setWebViewClient). */
public class WebViewClient extends MiddlewareWebClientBase {

    public WebViewClient() {
    }
}
