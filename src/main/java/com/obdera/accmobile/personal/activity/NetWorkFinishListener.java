/*
 * Close handler for NetWorkActivity that records the click with EventTracker and then finishes the
 * activity, with no further checks or state changes.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NetWorkFinishListener implements View.OnClickListener {
    final NetWorkActivity activity;

    NetWorkFinishListener(NetWorkActivity netWorkActivity) {
        this.activity = netWorkActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
