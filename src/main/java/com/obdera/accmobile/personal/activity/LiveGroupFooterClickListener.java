/*
 * Footer click handler for MyLiveClassGroupActivity: it reports the click, then asks the activity
 * to run loadWeixinBinding.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class LiveGroupFooterClickListener implements View.OnClickListener {
    final MyLiveClassGroupActivity activity;

    LiveGroupFooterClickListener(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadWeixinBinding();
    }
}
