/*
 * Wraps a list of emojis typed as HotEmojsBean, the same item type as the hot list; the field
 * stays null until the setter stores a list.
 */
package com.valberex.tomato.bean.home;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.List;

public class HomeStarListBean {
    private List<HomePageResponse.HotEmojsBean> starEmojsBeanList;

    public List<HomePageResponse.HotEmojsBean> getStarEmojsBeanList() {
        return starEmojsBeanList;
    }

    public void setStarEmojsBeanList(List<HomePageResponse.HotEmojsBean> starEmojsBeanList) {
        this.starEmojsBeanList = starEmojsBeanList;
    }
}
