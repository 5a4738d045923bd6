/*
 * Second tip-dialog button: like retry, it raises the attempt count by one, saves it to PageExtra,
 * reopens the introduce screen with the same from, examId and location, and then finishes.
 */
package com.obdera.accmobile.jijiao.face;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.PageExtra;

class TipDialogSecondaryListener implements View.OnClickListener {

    final FaceLivenessActivity activity;

    TipDialogSecondaryListener(FaceLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.faceVerifyNum += 1;
        PageExtra.setFaceVerfyNum(activity.faceVerifyNum);
        ExamLogger.startIntroduceActivity(activity, activity.from, activity.examId, activity.location);
        activity.finish();
    }
}
