/*
 * Click handler that reports the tap to EventTracker and then calls validateAndSubmit on its
 * ContinueStudyInfoFillIn; the listener itself performs no checks.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmClickListener implements android.view.View.OnClickListener {

    final ContinueStudyInfoFillIn activity;

    ConfirmClickListener(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.validateAndSubmit();
    }
}
