/*
 * Handles a close click on the local file preview. An open image viewer is dismissed first, and
 * the activity finishes only when no viewer is showing.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PopupCloseListener implements View.OnClickListener {
    final LocalFilePreviewActivity activity;

    PopupCloseListener(LocalFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.imageViewer != null && activity.imageViewer.isShowing()) {
            activity.imageViewer.dismiss();
        } else {
            activity.finish();
        }

    }
}
