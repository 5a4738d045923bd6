/*
 * Click handler that records the click with EventTracker and only cancels the given CourseDialog,
 * unlike CancelClickListener, which also opens settings.
 */
package com.obdera.accmobile.app.download;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class DismissClickListener implements View.OnClickListener {

    final DownloadManager owner;
    final CourseDialog dialog;

    DismissClickListener(DownloadManager owner, CourseDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
    }
}
