/*
 * Click handler that hides the activity's tip layout and records the dismissal in its preferences.
 * FallibilityTipShowListener shows the layout again.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FallibilityTipDismissListener implements View.OnClickListener {
    final FallibilityActivity activity;

    FallibilityTipDismissListener(FallibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.tipLayout.setVisibility(View.GONE);
        // Writes popFlag = 1 with commit, which writes synchronously, so the flag is stored before
        // the handler returns.
        this.activity.preferences.edit().putInt("popFlag", 1).commit();
    }
}
