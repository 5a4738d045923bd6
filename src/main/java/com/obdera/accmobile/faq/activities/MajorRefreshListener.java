/*
 * Load listener for the major screen's EListView: a refresh calls updateUI on FaqMajorActivity,
 * which is the same call the retry button makes.
 */
package com.obdera.accmobile.faq.activities;

import com.obdera.baseui.widget.EListView;

class MajorRefreshListener implements EListView.LoadListener {
    final FaqMajorActivity activity;
    
    MajorRefreshListener(final FaqMajorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        this.activity.updateUI();
    }
    
    @Override
    public void onLoadMore() {
    }
}
