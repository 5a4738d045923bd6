/*
 * Handles a dialog's confirm button by choosing the next step of the score workflow after
 * dismissing the dialog: save the scores, generate a paper, or publish the paper, depending on
 * isJump, isPublished and paperId.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.StringUtils;

class EntryScoreFilterClickListener implements View.OnClickListener {
    final EntryScoreActivity activity;
    final ConfirmDialog dialog;

    EntryScoreFilterClickListener(EntryScoreActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
        // Case table: jump with isPublished set saves; jump without it publishes; no jump with an
        // empty paperId generates; no jump with a paperId publishes.
        if (activity.isJump) {
            // 考试跳转
            if (activity.isPublished) {
                activity.saveScore();
                return;
            }
        } else {
            if (StringUtils.isEmpty(activity.paperId)) {
                // 生成试卷
                activity.generatePaper();
                return;
            }
        }
        activity.publishPaper();
    }
}
