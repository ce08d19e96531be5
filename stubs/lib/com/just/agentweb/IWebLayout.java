// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, IWebLayout), which no registry serves.
// The code only ever passes null for it (AgentWeb then makes its own layout), so no member is used.
package com.just.agentweb;

/**
 * Empty, unlike AgentWeb's, which supplies the layout and the WebView.
 */
public interface IWebLayout {
}
