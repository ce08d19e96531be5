// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, IPagerNavigator), which no registry serves.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows; implementations are Views. */
public interface IPagerNavigator {
    /** The navigator was put into the indicator: build its views. */
    void onAttachToMagicIndicator();

    /**
     * MagicIndicator's interface also has scroll and detach callbacks.
     */
    void onPageSelected(int position);
}
