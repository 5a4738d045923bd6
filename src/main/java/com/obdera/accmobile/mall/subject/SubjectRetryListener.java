/*
 * Retry handler for the subject detail error view: records the click with EventTracker, then calls
 * the fragment's requestData to load again.
 */
package com.obdera.accmobile.mall.subject;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectRetryListener implements View.OnClickListener {
    final MallSubjectDetailFragment fragment;

    SubjectRetryListener(MallSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.requestData();
    }
}
