/*
 * Click handler for an error dialog. It posts a FaceEvent in state "face_event_error", carrying
 * the activity's exam id and origin tag, on the default EventBus under "face_event_tag". It then
 * dismisses the dialog and finishes the activity.
 */
package com.obdera.accmobile.jijiao.face;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;

import org.simple.eventbus.EventBus;

class FaceErrorClickListener implements View.OnClickListener {
    final FaceVerfyActivity activity;
    final AlertDialog dialog;

    FaceErrorClickListener(FaceVerfyActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        FaceEvent faceEvent = new FaceEvent();
        faceEvent.setExamId(activity.examId);
        faceEvent.setFromTag(activity.from);
        faceEvent.setState("face_event_error");
        // Subscribers only receive this event if they register with the same tag string.
        EventBus.getDefault().post(faceEvent, "face_event_tag");

        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The activity finishes whether or not the dismiss above succeeded.
        activity.finish();
    }
}
