/*
 * Handles pull-to-refresh by marking the fragment as refreshing and resetting the window to rows
 * 1–20 before loadByType; PaperHandler clears the flag.
 */
package com.obdera.accmobile.exam.ui.score;

class PaperRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final ErrorPointsFragment fragment;

    PaperRefreshListener(ErrorPointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.isRefreshing = true;
        fragment.fromRowForError = 1;
        fragment.toRowForError = 20;
        fragment.loadByType();
    }
}
