/*
 * Click handler for AddFollowActivity that reports the click to EventTracker, then opens
 * ScanMainActivity on top of it; the add-follow screen is not finished, so it stays underneath.
 */
package com.obdera.accmobile.message.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.scan.ui.ScanMainActivity;

class ScanClickListener implements View.OnClickListener {
    final AddFollowActivity activity;

    ScanClickListener(AddFollowActivity addFollowActivity) {
        this.activity = addFollowActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.startActivity(new Intent(activity, ScanMainActivity.class));
    }
}
