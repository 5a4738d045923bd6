/*
 * Records the click and reloads LiveCourseFragment's live list through reloadLive, as a
 * pull-to-refresh does.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ReloadClickListener implements View.OnClickListener {
    final LiveCourseFragment fragment;

    ReloadClickListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        fragment.reloadLive();
    }
}
