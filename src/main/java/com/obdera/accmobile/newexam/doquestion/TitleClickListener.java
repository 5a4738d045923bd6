/*
 * Logs the click, then opens the settings popup anchored at the activity's title view.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TitleClickListener implements View.OnClickListener {
    final NewExamDoQuestionActivity activity;

    TitleClickListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.showSettingPopup(activity.titleView);
    }
}
