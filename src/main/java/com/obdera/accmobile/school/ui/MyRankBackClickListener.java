/*
 * Click handler that records the click and closes MyRankActivity; no result is set before
 * finishing.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MyRankBackClickListener implements View.OnClickListener {

    final MyRankActivity activity;

    MyRankBackClickListener(MyRankActivity myRankActivity) {
        activity = myRankActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }

}
