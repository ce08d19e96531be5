// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, PreAgentWeb), which no registry serves.
package com.just.agentweb;

import android.text.TextUtils;

/** A built AgentWeb before its first page: ready() sets it up, go(url) loads the page. */
public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!isReady) {
            agentWeb.ready();
            isReady = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        if (!TextUtils.isEmpty(url)) {
            agentWeb.loadUrl(url);
        }
        return agentWeb;
    }
}
