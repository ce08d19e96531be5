/*
 * Exposes login to page scripts; a call shows the WeChat login dialog on the hosting activity.
 */
package jsbridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valberex.tomato.utils.DialogUtils;
import com.just.agentweb.AgentWeb;

/**
 * The object the web pages reach as window.android (WebActivity, TaskInterestFragment).
 * android.login() opens the WeChat login dialog; TaskInterestFragment logs in on its EventWxLogin
 * and reloads the page on EventLoginStatus.
 */
public class JavaScriptBridge {

    private final Context context;

    public JavaScriptBridge(AgentWeb agentWeb, Context context) {
        this.context = context;
    }

    /**
     * Only methods with this annotation can be called from page scripts.
     */
    @JavascriptInterface
    public void login() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Script calls arrive on a WebView background thread, so the dialog is posted to the
            // UI thread; with a context that isn't an Activity, the call does nothing.
            activity.runOnUiThread(() -> DialogUtils.showWxLoginDialog(activity));
        }
    }
}
