/*
 * Start button of PreviewActivity: records the click with EventTracker, then asks the activity to
 * load its PDF view again.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PreviewStartClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewStartClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadPdf();
    }
}
