/*
 * Click listener that records the click with EventTracker and then closes HotVideoActivity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

class HotVideoFinishListener implements View.OnClickListener {
    final HotVideoActivity hotVideoActivity;

    HotVideoFinishListener(HotVideoActivity activity) {
        hotVideoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(v);
        hotVideoActivity.finish();
    }
}
