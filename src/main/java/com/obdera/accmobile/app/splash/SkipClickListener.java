/*
 * Closes the ad layout when the skip button is tapped, after reporting the click to EventTracker.
 */
package com.obdera.accmobile.app.splash;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SkipClickListener implements View.OnClickListener {
    final AdvertiseLayout layout;

    SkipClickListener(AdvertiseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.layout.dismiss();
    }
}
