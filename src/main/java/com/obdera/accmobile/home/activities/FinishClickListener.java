/*
 * Click handler that records the tapped view with the event tracker and then closes the home
 * activity it was given at construction.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击后关闭首页
 */
class FinishClickListener implements View.OnClickListener {

    final HomeMainActivity homeActivity;

    FinishClickListener(HomeMainActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        homeActivity.finish();
    }
}
