/*
 * In score mode, opens the saved record for this score, found in entityMap by its paper score id.
 * Otherwise starts the paper for this score.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.ScoreInfo;

class ScoreDetailClickListener implements View.OnClickListener {
    final ScoreInfo info;
    final ExamRecordAdapter panel;
    
    ScoreDetailClickListener(final ExamRecordAdapter panel, final ScoreInfo info) {
        this.panel = panel;
        this.info = info;
    }
    
    @Override
    public void onClick(final View view) {
        EventTracker.onClick(view);
        if (panel.scoreMode) {
            panel.openExamRecord(info, panel.entityMap.get(info.getPaperScoreID()));
            return;
        }
        panel.startPaper(info);
    }
}
