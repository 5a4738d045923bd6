/*
 * Closes the face-verification failure screen when the view it is attached to is clicked, after
 * recording the click for tracking.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 失败页面关闭监听
 */
class FaceFailureClickListener implements View.OnClickListener {
    final FaceVerificationFalureActivity activity;

    FaceFailureClickListener(FaceVerificationFalureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
