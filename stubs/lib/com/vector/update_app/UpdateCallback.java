// Stand-in for AppUpdate (com.vector.update_app.UpdateCallback), which no registry serves.
package com.vector.update_app;

/** The app's part of an update check: it turns the server's answer into an UpdateAppBean. */
public abstract class UpdateCallback {

    /** Turns the text the update url answered into the bean; update "Yes" means a newer version. */
    protected abstract UpdateAppBean parseJson(String json);

    /** A newer version was found; usually calls updateAppManager.showDialogFragment(). */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** Before the update url is asked. */
    protected void onBefore() {
    }

    /** After the update url answered or failed. */
    protected void onAfter() {
    }
}
