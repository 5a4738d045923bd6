/*
 * Close handler that logs the click and finishes ProtocolActivity with a custom exit animation.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ProtocolCloseListener implements View.OnClickListener {
    final ProtocolActivity activity;

    ProtocolCloseListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
        // Called right after finish so that the transition applies to this close; 0 means no enter
        // animation for the screen shown next.
        activity.overridePendingTransition(0, 2130772041);
    }
}
