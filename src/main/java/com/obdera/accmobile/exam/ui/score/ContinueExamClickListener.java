/*
 * Reopens the paper of the fragment's latest score when its continue row is tapped, after logging
 * the click.
 */
package com.obdera.accmobile.exam.ui.score;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ContinueExamClickListener implements View.OnClickListener {
    final ContinueExamFragment fragment;

    ContinueExamClickListener(ContinueExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Null when no stored score exists, so the tap does nothing.
        if (fragment.latestScore != null) {
            fragment.openPaper(fragment.latestScore);
        }
    }
}
