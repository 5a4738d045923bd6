/*
 * Closes ImageViewActivity on any click of the view it is attached to, after logging the click.
 */
package com.obdera.accmobile.timchat.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 图片查看界面点击关闭监听器
 */
class ImageViewCloseListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewCloseListener(ImageViewActivity imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
