/*
 * Records the click and closes the image guide screen without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.obdera.accmobile.app.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * 图片用户指南关闭监听器.
 * 说明：
 * 点击后关闭图片用户指南界面.
 */
class ImageGuideFinishListener implements View.OnClickListener {

    final ImageGuideActivity activity;

    ImageGuideFinishListener(ImageGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.finish();
    }
}
