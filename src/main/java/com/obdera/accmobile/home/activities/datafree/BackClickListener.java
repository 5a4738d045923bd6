/*
 * Handles a title-bar click by recording it with EventTracker and then asking the web activity to
 * step back in its history or close.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final HomeCommonWebActivity activity;

    BackClickListener(HomeCommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.goBackOrFinish();
    }
}
