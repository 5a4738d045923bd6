/*
 * Close-button handler for FaceRecognitionPhoneActivity that records the click with EventTracker
 * and then finishes the activity, with no confirmation step.
 */
package com.obdera.accmobile.facedetect.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PhoneActivityCloseListener implements View.OnClickListener {
    final FaceRecognitionPhoneActivity activity;

    PhoneActivityCloseListener(FaceRecognitionPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
