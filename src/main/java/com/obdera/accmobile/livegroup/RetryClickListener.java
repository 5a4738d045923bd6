/*
 * Retry handler for the task list's error view. It logs the click and calls loadPageData to
 * request the current task type again.
 */
package com.obdera.accmobile.livegroup;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {

    final TaskListFragment fragment;

    RetryClickListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        fragment.loadPageData();
    }

}
