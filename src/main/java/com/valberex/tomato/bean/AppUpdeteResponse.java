package com.valberex.tomato.bean;

import r2.c_2;

/**
 * Shares UpdateBean with HomePageResponse, so changing that class changes both responses.
 */
public class AppUpdeteResponse {
    @c_2("update")
    private HomePageResponse.UpdateBean update;
    public HomePageResponse.UpdateBean getUpdate() {
        return update;
    }

    public void setUpdate(HomePageResponse.UpdateBean update) {
        this.update = update;
    }
}
