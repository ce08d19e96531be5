// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), which no registry serves.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Hosts forward their activity results here. ShareAction hands its media over with an ordinary
     * Intent and reports the result to its listener right then, so no share result arrives this way.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
