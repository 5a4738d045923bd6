/*
 * Retry handler for the recommend page's error view: records the click with EventTracker, then
 * reruns loadPageData with its usual preference checks.
 */
package com.obdera.accmobile.mall.subject;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RecommendRetryListener implements View.OnClickListener {
    final MallRecommendFragment fragment;

    RecommendRetryListener(MallRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.loadPageData();
    }
}
