// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, IPagerTitleView), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One title of a CommonNavigator; implementations are Views. */
public interface IPagerTitleView {
    /**
     * The library's interface also has onEnter and onLeave.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
