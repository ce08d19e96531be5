package jsbridge;

import android.content.Context;

import com.just.agentweb.AgentWeb;

/**
 * The object the web pages reach as window.android (WebActivity, TaskInterestFragment).
 */
public class JavaScriptBridge {

    private final AgentWeb agentWeb;

    private final Context context;

    public JavaScriptBridge(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }
}
