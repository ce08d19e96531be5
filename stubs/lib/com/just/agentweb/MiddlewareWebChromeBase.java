// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, MiddlewareWebChromeBase), which no registry serves.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * A link in AgentWeb's chain of chrome clients: what a subclass doesn't override (or passes to super)
 * goes on to the next client, and at the end to AgentWeb's own progress indicator.
 */
public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    /**
     * Only progress and title pass on here; AgentWeb's base passes on every WebChromeClient
     * callback.
     */
    private android.webkit.WebChromeClient delegate;

    public MiddlewareWebChromeBase() {
    }

    void setDelegate(android.webkit.WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }
}
