/*
 * Immutable event carrying one keyword string, set once at construction.
 */
package com.valberex.tomato.bean.event;

public class EventSearch {
    private String keyword;

    public EventSearch(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
