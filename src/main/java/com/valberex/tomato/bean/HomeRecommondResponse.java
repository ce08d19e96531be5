/*
 * Holds one page of paged results: current, pages, size and total describe the page, and records
 * carries HotEmojsBean entries. addAll lets a caller append another page's records onto this
 * instance.
 */
package com.valberex.tomato.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeRecommondResponse {
    @SerializedName("current")
    private Integer current;
    @SerializedName("pages")
    private Integer pages;
    @SerializedName("records")
    private List<HomePageResponse.HotEmojsBean> records;
    @SerializedName("size")
    private Integer size;
    @SerializedName("total")
    private Integer total;

    /**
     * Appends to the existing records list, so records must be non-null or this throws
     * NullPointerException; a null argument throws too. Only records changes, and the paging
     * counters keep their old values.
     */
    public void addAll(List<HomePageResponse.HotEmojsBean> hotEmojsBeans){
        records.addAll(hotEmojsBeans);
    }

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
