/*
 * Gson-mapped page of emoji items: records holds this page's items, and current, pages, size and
 * total carry the paging counts as the server sends them. The counts are boxed Integer, so a key
 * missing from the JSON leaves null rather than zero, and callers must null-check before unboxing
 * or doing arithmetic with them.
 */
package com.valberex.tomato.bean.emoj;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmojMoreResponse {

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
     * Items use the same HotEmojsBean type as the detail and home payloads; nothing here checks
     * its length against size.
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
