/*
 * Tap handler that records the click and asks the book shop fragment to load the banner pictures
 * again.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener implements View.OnClickListener {
    final BookShopFragment owner;

    ReloadClickListener(BookShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.owner.loadBannerPictures();
    }
}
