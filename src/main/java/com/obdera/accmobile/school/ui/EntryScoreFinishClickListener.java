/*
 * Click handler that sets isSaved to true and then either closes the activity or shows the save
 * dialog, depending on its mode.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EntryScoreFinishClickListener implements View.OnClickListener {

    final EntryScoreActivity activity;

    EntryScoreFinishClickListener(EntryScoreActivity entryScoreActivity) {
        activity = entryScoreActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.isSaved = true;

        // With isJump set, the screen closes only when the paper is not published; otherwise it
        // closes only when allStudents is empty.
        boolean shouldFinish;
        if (activity.isJump) {
            shouldFinish = !activity.isPublished;
        } else {
            shouldFinish = activity.allStudents.size() == 0;
        }

        if (shouldFinish) {
            activity.finish();
        } else {
            activity.showSaveDialog();
        }
    }

}
