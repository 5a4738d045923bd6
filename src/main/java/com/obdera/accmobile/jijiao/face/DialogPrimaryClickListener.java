/*
 * Click handler that abandons face verification. It resets the stored attempt count to zero and
 * posts a FaceEvent with state face_event_error on the face_event_tag topic, carrying the
 * activity's examId and from, so subscribers learn of the failure. It then closes its dialog and
 * finishes the activity.
 */
package com.obdera.accmobile.jijiao.face;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;

import org.simple.eventbus.EventBus;

class DialogPrimaryClickListener implements View.OnClickListener {

    final FaceLivenessActivity activity;
    final AlertDialog dialog;

    DialogPrimaryClickListener(FaceLivenessActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        PageExtra.setFaceVerfyNum(0);
        //发布失败的通知
        FaceEvent event = new FaceEvent();
        event.setExamId(activity.examId);
        event.setFromTag(activity.from);
        event.setState("face_event_error");
        EventBus.getDefault().post(event, "face_event_tag");
        // The dialog may be null or already closed, and a dismiss error is only printed, so finish
        // still runs.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.finish();
    }
}
