package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * The back button of a service account's message list: closes it.
 */
class ServiceInfoBackListener implements View.OnClickListener {
    final ServiceInfoActivity activity;

    ServiceInfoBackListener(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
