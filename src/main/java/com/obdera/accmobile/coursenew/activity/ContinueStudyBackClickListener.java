/*
 * Closes the continue-study screen when its back control is tapped, after logging the click with
 * EventTracker.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

//点击返回
class ContinueStudyBackClickListener implements View.OnClickListener {
    final ContinueStudy study;

    ContinueStudyBackClickListener(ContinueStudy study) { this.study = study; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        study.finish();
    }
}
