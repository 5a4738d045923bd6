/*
 * Click handler that reports the tap to EventTracker and then finishes the ContinueStudyInfoFillIn
 * it holds, closing that screen.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseClickListener implements android.view.View.OnClickListener {

    final ContinueStudyInfoFillIn activity;

    CloseClickListener(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
