// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, WebChromeClient), which no registry serves.
package com.just.agentweb;

/** The app's chrome client in AgentWeb's chain (set with setWebChromeClient). */
public class WebChromeClient extends MiddlewareWebChromeBase {

    public WebChromeClient() {
    }
}
