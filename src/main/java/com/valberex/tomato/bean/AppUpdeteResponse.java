/*
 * Holds just the "update" JSON object, reusing HomePageResponse's nested update type instead of
 * declaring its own.
 */
package com.valberex.tomato.bean;

import com.google.gson.annotations.SerializedName;

public class AppUpdeteResponse {
    @SerializedName("update")
    private HomePageResponse.UpdateBean update;
    public HomePageResponse.UpdateBean getUpdate() {
        return update;
    }

    public void setUpdate(HomePageResponse.UpdateBean update) {
        this.update = update;
    }
}
