/*
 * Click handler for a successful result. It resets the stored attempt count to zero and posts a
 * FaceEvent with state face_event_ok on face_event_tag, carrying the activity's examId and from.
 * It then dismisses the activity's current dialog if showing and finishes.
 */
package com.obdera.accmobile.jijiao.face;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;

import org.simple.eventbus.EventBus;

class ResultDialogClickListener implements View.OnClickListener {

    final FaceLivenessActivity activity;

    ResultDialogClickListener(FaceLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        PageExtra.setFaceVerfyNum(0);
        //成功的通知
        FaceEvent event = new FaceEvent();
        event.setExamId(activity.examId);
        event.setFromTag(activity.from);
        event.setState("face_event_ok");
        EventBus.getDefault().post(event, "face_event_tag");
        // Reads activity.dialog at click time, so it closes whichever dialog the activity last
        // stored there.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            try {
                activity.dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.finish();
    }
}
