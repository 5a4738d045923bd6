package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Retry from the error view shows the loading view and loads the first page again.
 */
class PaperReloadListener implements View.OnClickListener {
    final PaperRecordFragment<?> owner;

    PaperReloadListener(PaperRecordFragment<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.errorView.hideView();
        owner.loadingView.showView();
        owner.startIndex = 0;
        owner.loadMode = 0;
        owner.loadData();
    }
}
