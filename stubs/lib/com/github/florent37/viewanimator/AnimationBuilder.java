// Stand-in for florent37's ViewAnimator (AnimationBuilder), which no registry serves.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    /** Scales every view through the given values on both axes. */
    public AnimationBuilder scale(float... scale) {
        for (View view : views) {
            viewAnimator.animators.add(ObjectAnimator.ofFloat(view, "scaleX", scale));
            viewAnimator.animators.add(ObjectAnimator.ofFloat(view, "scaleY", scale));
        }
        return this;
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration = duration;
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
