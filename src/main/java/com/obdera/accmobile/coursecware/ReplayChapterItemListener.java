/*
 * Replay item used when the chooser offers both entering the live room and replay. It opens the
 * replay chapter screen for selectedCware, ignores the button index, and does nothing when no
 * cware is stored.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.newliving.activity.replay.RePlayChapterActivity;
import com.obdera.accmobile.personal.widget.ActionSheetDialog;

class ReplayChapterItemListener implements ActionSheetDialog.MultiPickCallback {
    final CourseStudyFragment fragment;
    ReplayChapterItemListener(CourseStudyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(int whichButton) {
        if (fragment.selectedCware != null) {
            RePlayChapterActivity.launch(fragment.context, fragment.selectedCware);
        }
    }
}
