/*
 * Click handler that records the click with EventTracker and then dismisses the CoursePopupDialog
 * it was built with. Both the dialog and the owning CwareListFragment are fixed at construction.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;

class DialogDismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
    }

    final CwareListFragment fragment;
    final CoursePopupDialog dialog;

    DialogDismissClickListener(CwareListFragment fragment, CoursePopupDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
