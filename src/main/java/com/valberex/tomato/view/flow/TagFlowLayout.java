/*
 * Fills a FlowTagView from a TagAdapter and sends taps on its tags to one listener. setAdapter
 * rebuilds every child in list order. Each child's click handler reads the listener field only
 * when tapped, so a listener set after setAdapter still gets the taps.
 */
package com.valberex.tomato.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowTagView filled from a TagAdapter; a tap on a tag reports its position.
 */
public class TagFlowLayout extends FlowTagView {
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowTagView parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Drops the tags of a previous adapter so that children and positions match the new list.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Captured per tag, so a tap reports the index the view was built for; the listener's
            // boolean result is ignored.
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tagView);
        }
    }
}
