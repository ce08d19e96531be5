// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, ViewPagerHelper), which no registry serves.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    /** The indicator follows the page the pager selects. */
    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        // Unlike MagicIndicator's helper, scroll offsets and scroll state are not passed on.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
