/* Stand-in for the youth Banner library (com.youth.banner): click on a banner page. */
package com.youth.banner.listener;

/**
 * Called with the clicked page's position, counted from 1.
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
