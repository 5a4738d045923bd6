/*
 * Banner click listener that ignores every tap; it only keeps a reference to the fragment.
 */
package com.obdera.accmobile.bookmall.ui;

import com.youth.banner.listener.OnBannerClickListener;

class EmptyBannerClickListener implements OnBannerClickListener {
    final BookShopFragment owner;

    EmptyBannerClickListener(BookShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void OnBannerClick(int i) {
    }
}
