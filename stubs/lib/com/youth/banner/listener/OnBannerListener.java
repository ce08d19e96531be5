// Stand-in for Banner 1.4.x (com.youth.banner.listener.OnBannerListener), which no registry serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
