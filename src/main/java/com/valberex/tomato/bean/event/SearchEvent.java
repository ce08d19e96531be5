/*
 * Holder for one HotEmojsBean, built empty and filled through the setter; until then
 * getHotEmojsBean returns null.
 */
package com.valberex.tomato.bean.event;

import com.valberex.tomato.bean.HomePageResponse;

public class SearchEvent {
    private HomePageResponse.HotEmojsBean hotEmojsBean;

    public HomePageResponse.HotEmojsBean getHotEmojsBean() {
        return hotEmojsBean;
    }

    public void setHotEmojsBean(HomePageResponse.HotEmojsBean hotEmojsBean) {
        this.hotEmojsBean = hotEmojsBean;
    }
}
