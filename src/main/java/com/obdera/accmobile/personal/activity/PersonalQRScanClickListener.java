/*
 * Click handler that records the click and calls loadSignCode only when the activity's courseId is
 * set. With a null courseId, the click is tracked and nothing else happens.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PersonalQRScanClickListener implements View.OnClickListener {
    final PersonalQRActivity activity;

    PersonalQRScanClickListener(PersonalQRActivity personalQRActivity) {
        this.activity = personalQRActivity;
    }

    @Override
    public void onClick(View view) {

        EventTracker.onClick(view);
        if (activity.courseId != null) {
            activity.loadSignCode();
        }
    }
}
