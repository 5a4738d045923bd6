/*
 * Records the click with EventTracker, then closes RegionActivity. The tracker call comes first,
 * so the click is logged before the activity finishes.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** Click listener: finishes RegionActivity */
class RegionBackClickListener implements View.OnClickListener {
    final RegionActivity activity;
    RegionBackClickListener(RegionActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
