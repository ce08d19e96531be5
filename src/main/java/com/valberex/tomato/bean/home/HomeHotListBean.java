/*
 * Wraps a list of HotEmojsBean items; the getter returns the stored list itself, null until the
 * setter runs, so callers should check before iterating.
 */
package com.valberex.tomato.bean.home;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.List;

public class HomeHotListBean {
    private List<HomePageResponse.HotEmojsBean> hotEmojsBeanList;

    public List<HomePageResponse.HotEmojsBean> getHotEmojsBeanList() {
        return hotEmojsBeanList;
    }

    public void setHotEmojsBeanList(List<HomePageResponse.HotEmojsBean> hotEmojsBeanList) {
        this.hotEmojsBeanList = hotEmojsBeanList;
    }
}
