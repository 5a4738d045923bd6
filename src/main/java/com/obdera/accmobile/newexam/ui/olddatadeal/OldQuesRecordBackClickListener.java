/*
 * Back button handler for OldQuesRecordActivity: logs the click with EventTracker, then finishes
 * the activity, returning to the screen that launched it.
 */
package com.obdera.accmobile.newexam.ui.olddatadeal;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

@SuppressWarnings("all")
final class OldQuesRecordBackClickListener implements View.OnClickListener {

    final OldQuesRecordActivity activity;

    OldQuesRecordBackClickListener(OldQuesRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
