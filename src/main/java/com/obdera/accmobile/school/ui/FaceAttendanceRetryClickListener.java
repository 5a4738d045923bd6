/*
 * Click handler that sets the activity's loaded flag to true and calls loadSignResult.
 * FaceSignInJsonCallback runs the same pair of steps after a successful sign-in.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FaceAttendanceRetryClickListener implements View.OnClickListener {

    final FaceAttendanceActivity activity;

    FaceAttendanceRetryClickListener(FaceAttendanceActivity faceAttendanceActivity) {
        activity = faceAttendanceActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        activity.loaded = true;
        activity.loadSignResult();
    }

}
