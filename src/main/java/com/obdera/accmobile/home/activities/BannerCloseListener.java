/*
 * Click handler that records the click through EventTracker and then finishes the owning
 * BannerActivity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BannerCloseListener implements View.OnClickListener {
    final BannerActivity activity;

    BannerCloseListener(BannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
