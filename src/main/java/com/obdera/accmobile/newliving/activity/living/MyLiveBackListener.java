/*
 * Handles the back control on the live class list. It logs the click with the event tracker and
 * then finishes the activity.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MyLiveBackListener implements View.OnClickListener {
    final MyNewLiveClassActivity activity;

    MyLiveBackListener(MyNewLiveClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
