/*
 * Retry handler for the network error view. It records the click, hides the error view, and
 * reloads the third column for the activity's current second-level item.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LevelRefreshClickListener implements View.OnClickListener {

    final HomeMainActivity homeActivity;


    LevelRefreshClickListener(HomeMainActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        homeActivity.hideNetErrorView();
        // When no second-level item is selected, nothing is reloaded, but the error view has
        // already been hidden.
        if (homeActivity.secondLevelBean != null) {
            homeActivity.loadThirdColumn(homeActivity.secondLevelBean.getLevelID());
        }
    }
}
