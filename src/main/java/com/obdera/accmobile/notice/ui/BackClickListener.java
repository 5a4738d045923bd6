/*
 * Records the click with EventTracker, then finishes the owning MsgDetailActivity, closing the
 * message detail screen.
 */
package com.obdera.accmobile.notice.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final MsgDetailActivity activity;

    BackClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
