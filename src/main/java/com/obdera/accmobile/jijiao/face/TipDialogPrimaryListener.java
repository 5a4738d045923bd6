/*
 * Closes the activity's current dialog and replaces it with a tip dialog whose text is chosen from
 * activity.from, leaving the next step to that dialog's own buttons.
 */
package com.obdera.accmobile.jijiao.face;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TipDialogPrimaryListener implements View.OnClickListener {

    final FaceLivenessActivity activity;

    TipDialogPrimaryListener(FaceLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (activity.dialog != null && activity.dialog.isShowing()) {
            try {
                activity.dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 0 or 1 pick the appointment tips, 3 picks face_continue_back_face, 2 picks the
        // questionnaire tips, and anything else picks the exam tips, the same rule as
        // FaceVerfyActivity's back dialog.
        int title = "0".equals(activity.from) || "1".equals(activity.from) ? R.string.item_exam_appointment_again_dialog_tips : "3".equals(activity.from) ? R.string.face_continue_back_face : "2".equals(activity.from) ? R.string.face_questionnaire_back_dialog_tips : R.string.face_exam_back_dialog_tips;
        activity.showTipDialog(false, activity, activity.getString(title));
    }
}
