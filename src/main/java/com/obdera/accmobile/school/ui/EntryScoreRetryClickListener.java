/*
 * Click handler that clears the activity's isSaved flag and then opens the publish dialog.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EntryScoreRetryClickListener implements View.OnClickListener {

    final EntryScoreActivity activity;

    EntryScoreRetryClickListener(EntryScoreActivity entryscoreactivity) {
        activity = entryscoreactivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        // With isSaved false, EntryScoreSavePaperCallback calls publishPaper after a successful
        // save instead of finishing.
        activity.isSaved = false;
        activity.showPublishDialog();
    }

}
