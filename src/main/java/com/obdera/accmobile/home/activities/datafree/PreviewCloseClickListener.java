/*
 * Close button of PreviewActivity: records the click with EventTracker and finishes the activity.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PreviewCloseClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewCloseClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
