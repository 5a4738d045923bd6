/*
 * Confirm button handler that dismisses the dialog, then saves scores when the activity was
 * reached by jump or already has a paper id, and otherwise generates a new paper.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.StringUtils;

class EntryScoreOkClickListener implements View.OnClickListener {
    final EntryScoreActivity activity;
    final ConfirmDialog dialog;

    EntryScoreOkClickListener(EntryScoreActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
        // Example: no jump with an empty paperId generates a paper; a jump with an empty paperId
        // still saves.
        if (activity.isJump || !StringUtils.isEmpty(activity.paperId)) {
            // 修改分数
            activity.saveScore();
        } else {
            // 生成试卷
            activity.generatePaper();
        }
    }
}
