/*
 * Handles the refresh button: after tracking the click, it shows the loading view and asks the
 * activity to request messages again.
 */
package com.obdera.accmobile.jpush;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RefreshClickListener implements View.OnClickListener {


    final NewJMessageListActivity activity;

    RefreshClickListener(NewJMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.showLoadingView();
        activity.requestMessages();
    }
}
