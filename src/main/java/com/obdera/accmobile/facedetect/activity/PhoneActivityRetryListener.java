/*
 * Click handler for FaceRecognitionPhoneActivity that records the click with EventTracker and then
 * defers entirely to the activity's handleBack.
 */
package com.obdera.accmobile.facedetect.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PhoneActivityRetryListener implements View.OnClickListener {
    final FaceRecognitionPhoneActivity activity;

    PhoneActivityRetryListener(FaceRecognitionPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.handleBack();
    }
}
