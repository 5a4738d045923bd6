package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * Error-view retry of the courseware list: shows the loading view and loads from the network.
 */
class CwareRetryListener implements View.OnClickListener {
    private final CwareListFragment owner;

    CwareRetryListener(CwareListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        owner.showLoading();
        owner.loadFromNetwork();
    }
}
