/*
 * Click handler that logs the click through EventTracker and makes the activity's tip layout
 * visible again after a dismissal.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FallibilityTipShowListener implements View.OnClickListener {
    final FallibilityActivity activity;

    FallibilityTipShowListener(FallibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.tipLayout.setVisibility(View.VISIBLE);
    }
}
