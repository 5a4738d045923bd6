/*
 * Records the click with EventTracker, then closes FaqSelectChapterActivity from its title bar's
 * back button.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FinishClickListener implements View.OnClickListener {
    final FaqSelectChapterActivity activity;

    FinishClickListener(FaqSelectChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
