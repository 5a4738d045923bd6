/*
 * Cancel handler for the confirmation that SettingDownloadView.showConfirmDialog builds while the
 * download switch is on. It is the counterpart of ClearConfirmClickListener and leaves
 * DownloadSettings alone, so the icon needs no refresh.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * Dismisses the Wi-Fi-only confirmation without changing any setting.
 */
class DownloadCancelClickListener implements View.OnClickListener {
    final SettingDownloadView downloadView;
    final CourseDialog dialog;

    DownloadCancelClickListener(SettingDownloadView downloadView, CourseDialog dialog) {
        this.downloadView = downloadView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.cancel();
    }
}
