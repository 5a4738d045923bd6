/*
 * Replay item used when the chooser shows replay alone (open state "0"). It opens the replay
 * chapter screen for selectedCware, ignores the button index, and does nothing when no cware is
 * stored.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.newliving.activity.replay.RePlayChapterActivity;
import com.obdera.accmobile.personal.widget.ActionSheetDialog;

class ReplayChapterListener implements ActionSheetDialog.MultiPickCallback {
    final CourseStudyFragment fragment;
    ReplayChapterListener(CourseStudyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(int whichButton) {
        if (fragment.selectedCware != null) {
            RePlayChapterActivity.launch(fragment.context, fragment.selectedCware);
        }
    }
}
