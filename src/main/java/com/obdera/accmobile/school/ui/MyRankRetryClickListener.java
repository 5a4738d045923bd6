/*
 * Click handler that records the click and calls loadRank, as the swipe refresh does, so both
 * paths reload the ranks the same way.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MyRankRetryClickListener implements View.OnClickListener {

    final MyRankActivity activity;

    MyRankRetryClickListener(MyRankActivity myRankActivity) {
        activity = myRankActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.loadRank();
    }

}
