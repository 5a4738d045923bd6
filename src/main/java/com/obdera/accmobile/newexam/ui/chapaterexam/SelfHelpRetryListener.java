package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * SelfHelpSectionPointActivity 重新加载按钮监听
 */
class SelfHelpRetryListener implements View.OnClickListener {
    final SelfHelpSectionPointActivity activity;

    SelfHelpRetryListener(SelfHelpSectionPointActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the click for tracking, then reloads the chapter list.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadChapterList();
    }
}
