/*
 * Click handler that records the click and opens EntryScoreActivity with no extras, so unlike the
 * paper item path it passes no paperID and no isJump flag.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RankManageEntryClickListener implements View.OnClickListener {

    final RankManageActivity activity;

    RankManageEntryClickListener(RankManageActivity rankManageActivity) {
        activity = rankManageActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        Intent intent = new Intent(activity, EntryScoreActivity.class);
        activity.startActivity(intent);
    }

}
