/*
 * Gson model of one course: a title and the page image urls in the order they are shown; a key
 * missing from the JSON leaves its getter returning null.
 */
package com.valberex.tomato.bean.course;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The course of one maker type: a title and the pages (image urls) shown one after another.
 */
public class CourseResponse {

    @SerializedName("title")
    private String title;
    @SerializedName("urls")
    private List<String> urls;

    public String getTitle() {
        return title;
    }

    public List<String> getUrls() {
        return urls;
    }
}
