// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, DefaultWebClient), which no registry serves.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * AgentWeb's own web client, at the end of the chain: web links load in the WebView, links for
 * other apps open them (asking first under ASK), and a failed page shows the error view.
 */
@SuppressWarnings("deprecation")
public class DefaultWebClient extends android.webkit.WebViewClient {

    /** How a link to another app is opened. */
    public enum OpenOtherPageWays {
        ASK
    }

    private final Activity activity;
    private final WebParentLayout parentLayout;
    private final boolean interceptUnknownUrl;
    private final OpenOtherPageWays openOtherPageWays;
    private boolean pageFailed;

    DefaultWebClient(Activity activity, WebParentLayout parentLayout, boolean interceptUnknownUrl,
                     OpenOtherPageWays openOtherPageWays) {
        this.activity = activity;
        this.parentLayout = parentLayout;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.openOtherPageWays = openOtherPageWays;
    }

    /** A link no app on the device can open is dropped when unknown links are intercepted. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return interceptUnknownUrl;
        }
        if (openOtherPageWays != OpenOtherPageWays.ASK) {
            activity.startActivity(intent);
            return true;
        }
        new AlertDialog.Builder(activity)
                .setMessage("离开本页面，打开其它应用？")
                .setPositiveButton("打开", (dialog, which) -> activity.startActivity(intent))
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        pageFailed = true;
        parentLayout.showPageError();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!pageFailed) {
            parentLayout.hidePageError();
        }
    }
}
