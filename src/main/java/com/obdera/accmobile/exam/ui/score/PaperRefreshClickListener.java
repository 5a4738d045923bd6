package com.obdera.accmobile.exam.ui.score;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PaperRefreshClickListener implements View.OnClickListener {
    final ErrorPointsFragment fragment;

    PaperRefreshClickListener(ErrorPointsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Retry starts again at rows 1-20, unlike the score list, which starts at row 0.
        fragment.resetState();
        fragment.fromRowForError = 1;
        fragment.toRowForError = 20;
        // Loads only if a list type has been set.
        fragment.loadIfTypeSet();
    }
}
