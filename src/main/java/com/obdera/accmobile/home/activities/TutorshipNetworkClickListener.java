/*
 * Retry handler for TutorshipActivity: after recording the click it calls loadTutorship when a
 * network is available, and otherwise shows the network_error string as a toast.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class TutorshipNetworkClickListener implements View.OnClickListener {
    final TutorshipActivity activity;

    TutorshipNetworkClickListener(TutorshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Connectivity is checked once for the log and again for the decision, so the two readings
        // can differ if the network changes between them.
        Logger.debug(activity.tag, "NetUtil.detectAvailable =" + NetworkUtil.detectAvailable(this.activity));
        if (NetworkUtil.detectAvailable(this.activity)) {
            this.activity.loadTutorship();
        } else {
            ToastUtils.showText(this.activity, this.activity.getString(R.string.network_error));
        }
    }
}
