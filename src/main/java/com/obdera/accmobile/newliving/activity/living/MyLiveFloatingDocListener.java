/*
 * Handles a click on the floating doc control. It logs the click and then asks the live class
 * activity to request its room list.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MyLiveFloatingDocListener implements View.OnClickListener {
    final MyNewLiveClassActivity activity;

    MyLiveFloatingDocListener(MyNewLiveClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.requestRoomList();
    }
}
