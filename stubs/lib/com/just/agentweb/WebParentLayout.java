// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, WebParentLayout), which no registry serves.
package com.just.agentweb;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** Holds the WebView, the progress bar across its top and, after a failed page, the error view. */
final class WebParentLayout extends FrameLayout {
    private final WebView webView;
    private final View indicator;
    private final int errorLayoutRes;
    private final int errorClickViewId;
    private View errorView;

    WebParentLayout(Context context, WebView webView, int indicatorColor, int indicatorHeightPx,
                    int errorLayoutRes, int errorClickViewId) {
        super(context);
        this.webView = webView;
        this.errorLayoutRes = errorLayoutRes;
        this.errorClickViewId = errorClickViewId;
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new View(context);
        indicator.setBackgroundColor(indicatorColor);
        indicator.setPivotX(0);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeightPx, Gravity.TOP));
    }

    /** The bar shows the share loaded and disappears at 100. */
    void setProgress(int progress) {
        indicator.setScaleX(progress / 100f);
        indicator.setVisibility(progress < 100 ? VISIBLE : GONE);
    }

    /** Covers the page with the error layout; a tap on its click view (or anywhere on it) reloads. */
    void showPageError() {
        if (errorView == null && errorLayoutRes != 0) {
            errorView = LayoutInflater.from(getContext()).inflate(errorLayoutRes, this, false);
            errorView.setClickable(true);
            View clickView = errorClickViewId == 0 ? null : errorView.findViewById(errorClickViewId);
            (clickView != null ? clickView : errorView).setOnClickListener(v -> webView.reload());
            addView(errorView);
        }
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
        }
    }

    void hidePageError() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }
}
