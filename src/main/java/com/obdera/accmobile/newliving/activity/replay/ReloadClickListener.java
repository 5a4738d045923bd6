/*
 * Logs the click with EventTracker and asks the chapter activity to refresh its chapters, for
 * example after an error.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener implements View.OnClickListener {
    final RePlayChapterActivity activity;

    ReloadClickListener(RePlayChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.refreshChapters();
    }
}
