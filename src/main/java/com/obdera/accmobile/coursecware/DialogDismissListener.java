package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;

/**
 * Close action of the courseware-not-open dialog; it only dismisses the dialog.
 */
class DialogDismissListener implements View.OnClickListener {
    final CwareListFragment fragment;
    final CoursePopupDialog dialog;

    DialogDismissListener(CwareListFragment fragment, CoursePopupDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        dialog.dismiss();
    }
}
