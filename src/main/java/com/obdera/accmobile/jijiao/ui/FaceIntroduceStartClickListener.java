/*
 * Starts face verification on the introduction screen when the attached view is clicked, after
 * recording the click.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 开始人脸监听
 */
class FaceIntroduceStartClickListener implements View.OnClickListener {
    final FaceVerificationIntroduceActivity activity;

    FaceIntroduceStartClickListener(FaceVerificationIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.startFaceVerification();
    }
}
