/*
 * Gson-mapped payload for one emoji's detail view: the emoji itself, a string under emojHit, and a
 * recommend list of further items, all sharing HomePageResponse.HotEmojsBean. When Gson reads this
 * class, each field takes the JSON key named in its annotation, so renaming a Java field is
 * harmless but changing an annotation string breaks the mapping.
 */
package com.valberex.tomato.bean.emoj;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmojDetailsResponse {

    /**
     * emoj : {}
     * emojHit : string
     * recommend : []
     */

    @SerializedName("emoj")
    private HomePageResponse.HotEmojsBean emoj;
    @SerializedName("emojHit")
    private String emojHit;
    /**
     * Null, not empty, when the JSON has no recommend key.
     */
    @SerializedName("recommend")
    private List<HomePageResponse.HotEmojsBean> recommend;

    public HomePageResponse.HotEmojsBean getEmoj() {
        return emoj;
    }

    public String getEmojHit() {
        return emojHit;
    }

    public List<HomePageResponse.HotEmojsBean> getRecommend() {
        return recommend;
    }

    public void setEmoj(HomePageResponse.HotEmojsBean emoj) {
        this.emoj = emoj;
    }

    public void setEmojHit(String emojHit) {
        this.emojHit = emojHit;
    }

    public void setRecommend(List<HomePageResponse.HotEmojsBean> recommend) {
        this.recommend = recommend;
    }

}
