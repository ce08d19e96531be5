/*
 * Event wrapping a single HotEmojsBean; the constructor stores the reference as given, without
 * copying, and the setter can swap it later, so holders share that instance.
 */
package com.valberex.tomato.bean.event;

import com.valberex.tomato.bean.HomePageResponse;

public class EventEmojDetails {
    private HomePageResponse.HotEmojsBean emojsBean;

    public EventEmojDetails(HomePageResponse.HotEmojsBean emojsBean) {
        this.emojsBean = emojsBean;
    }

    public HomePageResponse.HotEmojsBean getEmojsBean() {
        return emojsBean;
    }

    public void setEmojsBean(HomePageResponse.HotEmojsBean emojsBean) {
        this.emojsBean = emojsBean;
    }
}
