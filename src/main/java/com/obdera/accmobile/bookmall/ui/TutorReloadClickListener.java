/*
 * Retry handler used by TutorShipFragment when there is no network: it records the click, then
 * calls loadTutors to send the request again.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TutorReloadClickListener implements View.OnClickListener {
    final TutorShipFragment owner;

    TutorReloadClickListener(TutorShipFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.owner.loadTutors();
    }
}
