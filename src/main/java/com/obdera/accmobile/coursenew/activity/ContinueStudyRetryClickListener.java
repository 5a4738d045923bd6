/*
 * Retries the continue-study load after a tap: the error view is hidden first so the reload starts
 * from a cleared screen, then loadPageData runs.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

//点击重新加载数据
class ContinueStudyRetryClickListener implements View.OnClickListener {
    final ContinueStudy study;

    ContinueStudyRetryClickListener(ContinueStudy study) { this.study = study; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        study.hideErrorView();
        study.loadPageData();
    }
}
