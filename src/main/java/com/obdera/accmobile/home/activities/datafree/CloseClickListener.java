/*
 * Handles a click by recording it with EventTracker and closing the web activity outright, without
 * walking back through any web history.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseClickListener implements View.OnClickListener {
    final HomeCommonWebActivity activity;

    CloseClickListener(HomeCommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
