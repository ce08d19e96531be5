// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, CommonNavigatorAdapter), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Gives a CommonNavigator its titles and (or null) its indicator. */
public abstract class CommonNavigatorAdapter {

    /**
     * The library's adapter also has notifyDataSetChanged and data-set observers; this one has
     * neither.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
