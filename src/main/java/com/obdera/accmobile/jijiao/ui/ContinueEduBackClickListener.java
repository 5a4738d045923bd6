/*
 * Back button handler for ContinueEduHomeActivity: it records the click with EventTracker and then
 * finishes the activity, so tracking runs before the screen closes.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ContinueEduBackClickListener implements View.OnClickListener {
    final ContinueEduHomeActivity activity;

    ContinueEduBackClickListener(ContinueEduHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
