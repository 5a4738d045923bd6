/*
 * Handles the activate button on the download screen. A signed-in user who passes the import check
 * is sent to ActivationActivity, with the current tab passed as mediaType. A signed-out user
 * instead sees a trial-unavailable dialog, and confirming that dialog starts login.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.activate.ActivationActivity;

import app.download.config.ImportExecutor;
import app.ui.Dialogs;

/**
 * 激活（下载页）
 */
class ActivateClickListener implements View.OnClickListener {

    final DownloadVideoAndAudioActivity activity;

    ActivateClickListener(DownloadVideoAndAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click is tracked before any check, so it is logged even when nothing else happens.
        EventTracker.onClick(view);
        if (SessionFacade.isSignedIn()) {
            // When canImport returns false, this listener does nothing further.
            if (ImportExecutor.canImport(activity, true)) {
                Intent intent = new Intent(activity, ActivationActivity.class);
                // Tab 0 gives mediaType 0 and any other tab index gives 1; for example, tab 2 also
                // yields 1.
                int mediaType = 0;
                if (activity.viewPager.getCurrentItem() != 0) {
                    mediaType = 1;
                }
                intent.putExtra("mediaType", mediaType);
                activity.startActivity(intent);
            }
        } else {
            Dialogs.showTrialUnavailable(activity, new ActivationDoneCallback(this));
        }
    }
}
