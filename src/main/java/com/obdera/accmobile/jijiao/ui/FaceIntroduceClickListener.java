/*
 * Shows a tip dialog whose text depends on the activity's fromSource, after the click is logged.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FaceIntroduceClickListener implements View.OnClickListener {

    FaceIntroduceClickListener(FaceVerificationIntroduceActivity activity) {
        this.activity = activity;
    }
    final FaceVerificationIntroduceActivity activity;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // "0" and "1" share the preview tip, "3" gets the summary tip and "2" the course tip; any
        // other value, null included, falls through to the console tip.
        if ("0".equals(activity.fromSource) || "1".equals(activity.fromSource)) {
            activity.showTipDialog(activity, activity.getString(R.string.jijiao_face_preview_tip));
        } else if ("3".equals(activity.fromSource)) {
            activity.showTipDialog(activity, activity.getString(R.string.jijiao_face_summary_tip));
        } else if ("2".equals(activity.fromSource)) {
            activity.showTipDialog(activity, activity.getString(R.string.jijiao_face_course_tip));
        } else {
            activity.showTipDialog(activity, activity.getString(R.string.jijiao_face_console_tip));
        }
    }
}
