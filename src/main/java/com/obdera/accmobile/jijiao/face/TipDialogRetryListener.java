/*
 * Retry handler. It increments the activity's attempt count and stores it through PageExtra,
 * closes the dialog it was given, reopens the introduce screen with the activity's from, examId
 * and location, and finishes the current activity.
 */
package com.obdera.accmobile.jijiao.face;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.PageExtra;

class TipDialogRetryListener implements View.OnClickListener {

    final FaceLivenessActivity activity;
    final boolean dismissFlag;
    final AlertDialog dialog;

    TipDialogRetryListener(FaceLivenessActivity activity, boolean dismissFlag, AlertDialog dialog) {
        this.activity = activity;
        this.dismissFlag = dismissFlag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Example: a faceVerifyNum of 1 becomes 2 and 2 is written to PageExtra, while the cancel
        // and result paths write 0 instead.
        activity.faceVerifyNum += 1;
        PageExtra.setFaceVerfyNum(activity.faceVerifyNum);

        if (dismissFlag) {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //重新验证
        ExamLogger.startIntroduceActivity(activity, activity.from, activity.examId, activity.location);
        // Finishing after starting the introduce screen leaves that screen, not this activity, on
        // top.
        activity.finish();
    }
}
