/*
 * Retry handler set by TutorShipCallback after a failed or empty response: it records the click,
 * then reloads through the callback's fragment.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TutorRetryClickListener implements View.OnClickListener {
    final TutorShipCallback owner;

    TutorRetryClickListener(TutorShipCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.owner.owner.loadTutors();
    }
}
