/*
 * Click handler that records the click through EventTracker and then calls goBackOrFinish on the
 * owning AdvertisementH5Activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AdvertisementReloadListener implements View.OnClickListener {
    final AdvertisementH5Activity activity;

    AdvertisementReloadListener(AdvertisementH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.goBackOrFinish();
    }
}
