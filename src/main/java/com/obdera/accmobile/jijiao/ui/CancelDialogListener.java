/*
 * Click handler for a CourseDialog's cancel button: it records the click with EventTracker and
 * then cancels the dialog it was built with.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class CancelDialogListener implements View.OnClickListener {
    final VideoLongClickListener owner;
    final CourseDialog dialog;

    CancelDialogListener(VideoLongClickListener owner, CourseDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
    }
}
