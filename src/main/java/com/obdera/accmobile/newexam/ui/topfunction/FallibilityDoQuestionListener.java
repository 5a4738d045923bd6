/*
 * Click handler that logs the click and launches question practice without a chapter ID, using the
 * bizCode and sourceName stored by FallibilityDataCallback, the activity's eduSubjectId and the
 * constant 18.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;

class FallibilityDoQuestionListener implements View.OnClickListener {
    final FallibilityActivity activity;

    FallibilityDoQuestionListener(FallibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        DoQuestionLauncher.startDoQuestion(this.activity, this.activity.bizCode, this.activity.eduSubjectId, this.activity.sourceName, 18);
    }
}
