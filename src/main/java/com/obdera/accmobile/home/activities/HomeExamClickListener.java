/*
 * Click listener that records the click with EventTracker and then asks the exam activity to
 * dismiss its subject popup.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HomeExamClickListener implements View.OnClickListener {
    final HomeExamActivity activity;

    HomeExamClickListener(HomeExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.dismissSubjectPopup();
    }
}
