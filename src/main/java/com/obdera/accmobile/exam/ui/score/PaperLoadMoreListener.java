/*
 * Loads the next page of 20 rows: sets isLoadingMore and shifts the window forward, so rows 1–20
 * become 21–40, then calls loadByType.
 */
package com.obdera.accmobile.exam.ui.score;

class PaperLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final ErrorPointsFragment fragment;

    PaperLoadMoreListener(ErrorPointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.isLoadingMore = true;
        fragment.fromRowForError += 20;
        fragment.toRowForError += 20;
        fragment.loadByType();
    }
}
