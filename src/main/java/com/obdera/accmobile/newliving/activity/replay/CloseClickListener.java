/*
 * Logs the click with EventTracker and then finishes the chapter activity it was built with.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseClickListener implements View.OnClickListener {
    final RePlayChapterActivity activity;

    CloseClickListener(RePlayChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
