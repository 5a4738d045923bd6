/*
 * Retry handler for the remedial page's offline error view: it records the click and calls
 * refreshCourses, which checks the network again before loading.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RemedialRetryClickListener implements View.OnClickListener {

    final CourseJointRemedialAct remedialAct;

    RemedialRetryClickListener(CourseJointRemedialAct remedialAct) {
        this.remedialAct = remedialAct;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        remedialAct.refreshCourses();
    }

}
