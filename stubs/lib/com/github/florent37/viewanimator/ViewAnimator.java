// Stand-in for florent37's ViewAnimator (com.github.florent37:viewanimator), which no registry serves.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Runs the animations gathered by an AnimationBuilder together. */
public class ViewAnimator {
    final List<Animator> animators = new ArrayList<>();
    /**
     * Without duration(), this stub leaves each animator its own default length, whereas
     * ViewAnimator defaults to 3000 ms.
     */
    long duration = -1;

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    ViewAnimator start() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        if (duration >= 0) {
            animatorSet.setDuration(duration);
        }
        animatorSet.start();
        return this;
    }
}
