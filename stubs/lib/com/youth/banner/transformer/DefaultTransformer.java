// Stand-in for Banner 1.4.x (com.youth.banner.transformer.DefaultTransformer), which no registry serves.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The plain slide: pages move side by side, fully opaque and unscaled. */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Banner's transformer also resets rotation, pivot and translation.
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
