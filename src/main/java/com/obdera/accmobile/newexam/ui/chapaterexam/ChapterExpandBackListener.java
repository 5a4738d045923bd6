/*
 * Click handler for the chapter list screen: it logs the click and then calls the activity's
 * updateUI to refresh its views.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * ChapterExpandListActivity 点击监听
 */
class ChapterExpandBackListener implements View.OnClickListener {
    final ChapterExpandListActivity activity;

    ChapterExpandBackListener(ChapterExpandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.updateUI();
    }
}
