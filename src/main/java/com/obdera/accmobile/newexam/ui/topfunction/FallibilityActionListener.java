/*
 * Click handler that logs the click through EventTracker and then asks the owning
 * FallibilityActivity to run its loadData again, so the data is requested anew.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FallibilityActionListener implements View.OnClickListener {
    final FallibilityActivity activity;

    FallibilityActionListener(FallibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.loadData();
    }
}
