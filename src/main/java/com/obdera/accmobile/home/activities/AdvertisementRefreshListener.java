/*
 * Click handler that records the click through EventTracker and then calls sharePage on the owning
 * AdvertisementH5Activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AdvertisementRefreshListener implements View.OnClickListener {
    final AdvertisementH5Activity activity;

    AdvertisementRefreshListener(AdvertisementH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.sharePage();
    }
}
