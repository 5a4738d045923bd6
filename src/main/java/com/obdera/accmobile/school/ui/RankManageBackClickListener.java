/*
 * Click handler that records the click and closes RankManageActivity; no result is set before
 * finishing.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RankManageBackClickListener implements View.OnClickListener {

    final RankManageActivity activity;

    RankManageBackClickListener(RankManageActivity rankManageActivity) {
        activity = rankManageActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        activity.finish();
    }

}
