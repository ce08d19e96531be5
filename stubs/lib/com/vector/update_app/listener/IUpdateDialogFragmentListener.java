// Stand-in for AppUpdate (com.vector.update_app.listener.IUpdateDialogFragmentListener), which no registry serves.
// This app's variant of the update dialog has two choices besides updating: cancel and the app market.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    /** The user declined the update. */
    void onCancel(UpdateAppBean updateApp);

    /** The user chose to update through the app market. */
    void onOpenMarket();
}
