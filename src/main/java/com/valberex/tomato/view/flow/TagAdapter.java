/*
 * Backs a TagFlowLayout with a list. The count and the items come from that list, and subclasses
 * build the view for each position.
 */
package com.valberex.tomato.view.flow;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item of its list.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // Null data counts as empty, so setAdapter builds no tags and never calls getItem.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowTagView parent, int position, T t);
}
