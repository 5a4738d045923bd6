/*
 * Runs on the handler's thread and applies results of the score request made for
 * ExamRecordAdapter. Message 1101, built by ScoreResponseListener, carries a Bundle with the
 * record and score info to show. Other message codes are ignored.
 */
package com.obdera.accmobile.exam.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.accmobile.exam.entity.ExamRecordEntity;
import com.obdera.accmobile.exam.entity.ScoreInfo;

class ExamRecordHandler extends Handler {
    final ExamRecordAdapter panel;
    
    ExamRecordHandler(final ExamRecordAdapter panel) {
        this.panel = panel;
    }
    
    @Override
    public void handleMessage(final Message message) {
        // Message 1102, sent by ScoreErrorListener, hides the progress bar.
        if (message.what == 1101) {
            final Bundle bundle = (Bundle)message.obj;
            // The bundle keys "recordEntity" and "scoreInfo" must match the ones
            // ScoreResponseListener puts. Stats go into the expandLayout saved by the last
            // ScoreItemClickListener click.
            this.panel.showRecordStats(this.panel.expandLayout, (ExamRecordEntity)bundle.getSerializable("recordEntity"));
            this.panel.toggleExpand((ScoreInfo)bundle.getSerializable("scoreInfo"));
            this.panel.loadingBar.setVisibility(View.GONE);
        } else if (message.what == 1102) {
            this.panel.loadingBar.setVisibility(View.GONE);
        }
    }
}
