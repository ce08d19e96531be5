/*
 * Animates toggle between fully folded and fully open. onMeasure scales the measured height by
 * expansion: 200 px at 0.25 gives 50 px.
 */
package com.valberex.tomato.view.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that folds its height away and unfolds it again, animated. It starts expanded.
 */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded = true;
    /**
     * Share of the full height shown, from 0 (folded) to 1.
     */
    private float expansion = 1f;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggle() {
        expanded = !expanded;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current expansion, not from 0 or 1. A toggle in mid-animation therefore
        // turns back from where the panel is, after the old animator is cancelled.
        animator = ValueAnimator.ofFloat(expansion, expanded ? 1f : 0f);
        animator.addUpdateListener(animation -> {
            expansion = (float) animation.getAnimatedValue();
            // At 0 the view becomes GONE, so a folded panel takes no space.
            setVisibility(expansion == 0f ? GONE : VISIBLE);
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
