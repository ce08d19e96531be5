/*
 * Holder whose text is fixed in the constructor and has no setter.
 */
package com.valberex.tomato.bean.search;

/**
 * Text of the search screen's top row.
 */
public class SearchTopBean {
    private String item;

    public SearchTopBean(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
