// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, IPagerIndicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** The mark under the selected title of a CommonNavigator; implementations are Views. */
public interface IPagerIndicator {
    /**
     * The library's interface also takes scroll offsets and title positions.
     */
    void onPageSelected(int position);
}
