/*
 * Confirm button of StudyTabFragment's dialog. It logs the click, starts CourseJointRemedialAct
 * from the fragment's activity, and then dismisses fragment.dialog if that field is set.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursejoint.activity.CourseJointRemedialAct;

class HistoryDialogConfirmListener implements View.OnClickListener {
    final StudyTabFragment fragment;

    HistoryDialogConfirmListener(StudyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        CourseJointRemedialAct.start(fragment.getActivity());
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
