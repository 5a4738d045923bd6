/*
 * Retry button on the shop's error view: it records the tap, hides the error view and then reloads
 * the menu.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {
    final BookShopFragment owner;

    RetryClickListener(BookShopFragment bookShopFragment) {
        this.owner = bookShopFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.owner.hideErrorView();
        this.owner.loadMenu();
    }
}
