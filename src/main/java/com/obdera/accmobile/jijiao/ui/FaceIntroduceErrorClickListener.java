/*
 * On click, tells the rest of the app that face verification failed and leaves the introduction
 * screen. It builds a FaceEvent from the activity's exam id and source and posts it on the default
 * event bus under the tag that subscribers listen on. It then closes the dialog if it is showing
 * and finishes the activity.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;

import org.simple.eventbus.EventBus;

/**
 * 发送人脸验证失败事件并关闭页面
 */
class FaceIntroduceErrorClickListener implements View.OnClickListener {
    final android.support.v7.app.AlertDialog dialog;

    final FaceVerificationIntroduceActivity activity;

    FaceIntroduceErrorClickListener(FaceVerificationIntroduceActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        FaceEvent e = new FaceEvent();
        e.setExamId(activity.examId);
        e.setFromTag(activity.fromSource);
        // Receivers under face_event_tag use this state value to tell the error event apart from
        // other events.
        e.setState("face_event_error");
        EventBus.getDefault().post(e, "face_event_tag");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Runs even when the dialog was null or already closed, so the screen always closes after
        // the event is posted.
        activity.finish();
    }
}
