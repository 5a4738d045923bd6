/*
 * Click handler that records the click through EventTracker and then finishes the owning
 * AdvertisementH5Activity, closing it without stepping back through page history.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AdvertisementCloseListener implements View.OnClickListener {
    final AdvertisementH5Activity activity;

    AdvertisementCloseListener(AdvertisementH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.finish();

    }
}
