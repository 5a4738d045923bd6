/*
 * Handles the back control on the arrange page. It records the click with the event tracker and
 * then closes the activity that owns it.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ArrangeBackListener implements View.OnClickListener {
    final NewLiveClassArrangeH5Activity activity;

    ArrangeBackListener(NewLiveClassArrangeH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
