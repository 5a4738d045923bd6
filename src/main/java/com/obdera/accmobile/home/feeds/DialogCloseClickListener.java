/*
 * Close button handler for a LiveCourseFragment dialog: it logs the click and dismisses the
 * dialog, with no further action.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.widget.CustomDialog;

class DialogCloseClickListener implements View.OnClickListener {
    final LiveCourseFragment fragment;
    final CustomDialog dialog;

    DialogCloseClickListener(LiveCourseFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
    }
}
