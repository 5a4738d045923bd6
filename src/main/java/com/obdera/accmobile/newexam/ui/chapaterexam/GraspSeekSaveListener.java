/*
 * Clear-history button handler for the grasp search screen. It deletes the stored history for the
 * current org, then reloads searchHistory from the store and shows it, so the screen reflects what
 * the store now holds.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ExamCenterStore;

/**
 * GraspSeekActivity 清除历史记录按钮监听
 */
class GraspSeekSaveListener implements View.OnClickListener {

    final GraspSeekActivity activity;

    GraspSeekSaveListener(GraspSeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        ExamCenterStore.clearHistory(SessionFacade.getOrgName());
        activity.searchHistory = ExamCenterStore.loadHistory(SessionFacade.getOrgName());
        activity.showResults(activity.searchHistory);
    }
}
