/*
 * Confirms the previewed image. It returns the activity's path and the state of the original-image
 * box as RESULT_OK extras to the caller, then finishes ImagePreviewActivity.
 */
package com.obdera.accmobile.timchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 图片预览确定点击监听器
 */
class ImagePreviewConfirmListener implements View.OnClickListener {
    final ImagePreviewActivity activity;

    ImagePreviewConfirmListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent();
        intent.putExtra("path", activity.path);
        // The box state is read at click time, so the result holds whatever the user last set.
        intent.putExtra("isOri", activity.originalCheck.isChecked());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
