/*
 * Handles the failure dialog's exit button by recording the click, closing the hosting Activity
 * and posting an exit event on the EventBus under the EXIT_FACE_DETECT tag.
 */
package com.obdera.accmobile.facedetect.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

/**
 * 退出事件
 */
class ExitClickListener implements View.OnClickListener {

    final FaceView faceView;

    ExitClickListener(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Context context = faceView.getContext();
        // When the view is not hosted by an Activity, nothing is closed and no event is posted.
        if (context != null && (context instanceof Activity)) {
            ((Activity) context).finish();
            // 退出人脸识别
            EventBus.getDefault().post("退出人脸识别", "EXIT_FACE_DETECT");
        }
    }
}
