/*
 * Close button handler for CoursePaperActivity: records the click with ClickTracker, then finishes
 * the activity given at construction.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class PaperCloseClickListener implements View.OnClickListener {
    final CoursePaperActivity activity;

    PaperCloseClickListener(CoursePaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.finish();
    }
}
