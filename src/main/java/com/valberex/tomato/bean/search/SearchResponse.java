/*
 * Gson-mapped search result in three parts: a paged block of emoji results under allEmojs, a
 * disclaimer string, and a recommend block with a title and a keyword list. The nested
 * AllEmojsBean repeats the paging layout of EmojMoreResponse, so both can be read with the same
 * logic. Every field is a reference or a boxed Integer, so any key missing from the JSON leaves
 * null rather than zero or an empty list, and callers need null checks at each level before
 * reaching records or keywords.
 */
package com.valberex.tomato.bean.search;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchResponse {

    /**
     * allEmojs : {}
     * disclaimer : string
     * recommend : {}
     */

    @SerializedName("allEmojs")
    private AllEmojsBean allEmojs;
    @SerializedName("disclaimer")
    private String disclaimer;
    @SerializedName("recommend")
    private RecommendBean recommend;

    public AllEmojsBean getAllEmojs() {
        return allEmojs;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setAllEmojs(AllEmojsBean allEmojs) {
        this.allEmojs = allEmojs;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    /**
     * One page of search results. The counts arrive exactly as sent: nothing here checks that
     * records holds at most size items or that current lies within pages.
     */
    public static class AllEmojsBean {
        /**
         * current : 0
         * pages : 0
         * records : []
         * size : 0
         * total : 0
         */

        @SerializedName("current")
        private Integer current;
        @SerializedName("pages")
        private Integer pages;
        @SerializedName("size")
        private Integer size;
        @SerializedName("total")
        private Integer total;
        /**
         * Same item type as the home and detail payloads, so results can go through the same list
         * handling.
         */
        @SerializedName("records")
        private List<HomePageResponse.HotEmojsBean> records;

        public Integer getCurrent() {
            return current;
        }

        public Integer getPages() {
            return pages;
        }

        public List<HomePageResponse.HotEmojsBean> getRecords() {
            return records;
        }

        public Integer getSize() {
            return size;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setRecords(List<HomePageResponse.HotEmojsBean> records) {
            this.records = records;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

    }

    /**
     * Suggested searches: a heading plus keyword strings, kept in the JSON array's order; either
     * field is null if its key is absent.
     */
    public static class RecommendBean {
        /**
         * title : string
         * keywords : ["string","string","string"]
         */

        @SerializedName("title")
        private String title;
        @SerializedName("keywords")
        private List<String> keywords;

        public List<String> getKeywords() {
            return keywords;
        }

        public String getTitle() {
            return title;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
