/*
 * Handles the buy button of the dialog built by StudyToolsFragment.showBuyDialog: it closes that
 * dialog and opens the course purchase screen for the fragment's user and subject.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class ExitDialogBuyListener implements View.OnClickListener {
    final StudyToolsFragment studyFragment;
    final ExitDialog dialog;

    ExitDialogBuyListener(StudyToolsFragment studyFragment, ExitDialog dialog) {
        this.studyFragment = studyFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        dialog.cancel();
        // userId and subject are set in the fragment's initParams, so initData must have run
        // before this click.
        NavigationHelper.openCourseBuy(studyFragment.getActivity(), studyFragment.userId, studyFragment.subject.getEduSubjectID());
    }
}
