/*
 * Click handler that records the click and finishes the make-up lesson activity, closing that
 * screen.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class MakeUpCloseClickListener implements View.OnClickListener {
    final MakeUpLessonActivity activity;

    MakeUpCloseClickListener(MakeUpLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
