/*
 * Callback pair for list rows: one method gets a tapped row's position, the other a tapped link's
 * url.
 */
package com.obdera.accmobile.mall.listener;

public interface ProductItemListener {
    void onItemSelected(int position);
    void onLinkClick(String url);
}
