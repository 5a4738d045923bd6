/*
 * Records each click with EventTracker, then dismisses its CourseDialog; CourseDialog.onCreate
 * attaches this listener to the cancel button.
 */
package com.obdera.accmobile.course.util;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseDialogDismissListener implements View.OnClickListener {
    final CourseDialog dialog;

    CourseDialogDismissListener(CourseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.dismiss();
    }
}
