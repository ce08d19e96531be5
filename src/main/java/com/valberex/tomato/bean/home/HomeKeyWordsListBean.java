/*
 * Mutable holder for the hot search words of the tag cloud. setKeywords keeps the caller's list
 * itself, so later changes to that list show through getKeywords.
 */
package com.valberex.tomato.bean.home;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.List;

/**
 * Holds the home page's hot search words for the tag cloud section.
 */
public class HomeKeyWordsListBean {
    private List<HomePageResponse.HotSearchWordsBean> keywords;

    public List<HomePageResponse.HotSearchWordsBean> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<HomePageResponse.HotSearchWordsBean> keywords) {
        this.keywords = keywords;
    }
}
