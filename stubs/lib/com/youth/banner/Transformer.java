// Stand-in for Banner 1.4.x (com.youth.banner.Transformer), which no registry serves.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/** Page transitions to pass to Banner.setBannerAnimation. */
public class Transformer {
    /**
     * Only Default is defined here; Banner offers many more transitions.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
