package com.valberex.tomato.bean;

import java.util.List;

import r2.c_2;

public class HomeRecommondResponse {
    /**
     * The paging fields are boxed and any of them may be null.
     */
    @c_2("current")
    private Integer current;
    @c_2("pages")
    private Integer pages;
    @c_2("records")
    private List<HomePageResponse.HotEmojsBean> records;
    @c_2("size")
    private Integer size;
    @c_2("total")
    private Integer total;

    /**
     * Appends to the current records list in place and leaves current, pages, size and total
     * unchanged; throws NullPointerException when records or the argument is null.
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
