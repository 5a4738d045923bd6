/*
 * Click handler for a ConfirmDialog that records the click and calls its dismissShown. Any
 * exception is caught and printed so it does not leave onClick.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SafeClickListener implements View.OnClickListener {
    final ConfirmDialog host;

    SafeClickListener(ConfirmDialog host) {
        super();
        this.host = host;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        try {
            this.host.dismissShown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
