/*
 * Retry handler on ServiceInfoActivity's error view. It records the click and reloads the first
 * page through loadMessages, leaving refreshing unchanged.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ServiceInfoRefreshListener implements View.OnClickListener {
    final ServiceInfoActivity activity;

    ServiceInfoRefreshListener(ServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadMessages();
    }
}
