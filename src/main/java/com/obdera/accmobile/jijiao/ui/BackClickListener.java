/*
 * Handles the back button of a HistoryRecordActivity: it logs the click, closes the screen and
 * plays the slide-out animation.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

//返回的listener
class BackClickListener implements View.OnClickListener {
    final HistoryRecordActivity activity;

    BackClickListener(HistoryRecordActivity historyRecordActivity) {
        this.activity = historyRecordActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.finish();
        // Called after finish(); the 0 means no enter animation for the screen underneath.
        this.activity.overridePendingTransition(0, R.anim.out_to_right);
    }
}
