/*
 * Retry button handler for HighFrequencyActivity. It logs the click with EventTracker, then
 * reloads chapters for the activity's eduSubjectID as read at click time, not when the listener
 * was built.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

@SuppressWarnings("all")
final class HighFrequencyRetryClickListener implements View.OnClickListener {

    private final HighFrequencyActivity activity;

    HighFrequencyRetryClickListener(HighFrequencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.loadChapters(activity.eduSubjectID);
    }
}
