package com.obdera.accmobile.jijiao.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Cancel text of a {@link ConfirmDialog}: closes the dialog.
 */
class ConfirmCancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmCancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismissShown();
    }
}
