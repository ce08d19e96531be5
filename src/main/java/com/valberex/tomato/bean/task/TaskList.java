/*
 * Gson model of a paged post list; every counter also has a setter, so an instance can be filled
 * by hand as well as parsed.
 */
package com.valberex.tomato.bean.task;

import com.valberex.tomato.bean.InterestTaskItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of community posts with its paging counters. current is the page TaskFragment asks
 * for; pages comes from the server.
 */
public class TaskList {

    /**
     * Page number of this page; 0 if the JSON omits it.
     */
    @SerializedName("current")
    private int current;
    /**
     * Page count reported by the server, the value a caller compares current with to know whether
     * another page exists.
     */
    @SerializedName("pages")
    private int pages;
    @SerializedName("size")
    private int size;
    @SerializedName("total")
    private int total;
    /**
     * The posts of this page; null if the key is absent, so a caller checks before iterating.
     */
    @SerializedName("records")
    private List<InterestTaskItem> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<InterestTaskItem> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<InterestTaskItem> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
