/*
 * Click listener that records the click with EventTracker and then asks HotVideoActivity to
 * request its video list again.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

class HotVideoRefreshListener2 implements View.OnClickListener {
    final HotVideoActivity hotVideoActivity;

    HotVideoRefreshListener2(HotVideoActivity activity) {
        hotVideoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(v);
        hotVideoActivity.requestVideoList();
    }
}
