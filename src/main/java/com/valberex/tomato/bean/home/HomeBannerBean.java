/*
 * Wraps a list of HomePageResponse.BannerBean; the setter stores the given list reference, so
 * later changes to that list show here.
 */
package com.valberex.tomato.bean.home;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.List;

public class HomeBannerBean {
    private List<HomePageResponse.BannerBean> banner;

    public List<HomePageResponse.BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<HomePageResponse.BannerBean> banner) {
        this.banner = banner;
    }
}
