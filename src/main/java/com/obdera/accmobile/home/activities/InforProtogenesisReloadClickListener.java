/*
 * Reload button listener: after recording the click, it hides the loading view and calls initData
 * again with the current paging values.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class InforProtogenesisReloadClickListener implements View.OnClickListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisReloadClickListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.loadingView.hideView();
        activity.initData();
    }
}
