/*
 * Gson model holding only the page url.
 */
package com.valberex.tomato.bean.task;

import com.google.gson.annotations.SerializedName;

/**
 * Address of the interest-task web page.
 */
public class TaskUrlResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // String concatenation prints a missing url as the text null inside the quotes.
        return "TaskUrlResponse{url='" + url + "'}";
    }
}
