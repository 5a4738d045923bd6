/*
 * Click handler for a CourseDialog button: it records the click, closes the dialog and then calls
 * openSettings on the owning DownloadManager, in that order.
 */
package com.obdera.accmobile.app.download;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class CancelClickListener implements View.OnClickListener {

    final DownloadManager owner;
    final CourseDialog dialog;

    CancelClickListener(DownloadManager owner, CourseDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
        owner.openSettings();
    }
}
