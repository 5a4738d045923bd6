/*
 * Retry button of RecommendFragment's error view; it reruns loadPageData with the fragment's
 * current page and flags unchanged.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class RecommendRetryListener implements View.OnClickListener {
    final RecommendFragment fragment;

    RecommendRetryListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        fragment.loadPageData();
    }
}
