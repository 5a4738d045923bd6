/*
 * Tap listener for the image viewer that finishes the preview activity wherever the tap lands,
 * since x and y are ignored.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.ImageWidgetListeners;

class FaceShowImageTapListener implements ImageWidgetListeners.OnViewTapListener {
    final FaceShowImageActivity activity;

    FaceShowImageTapListener(FaceShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        //单击退出
        activity.finish();
    }
}
