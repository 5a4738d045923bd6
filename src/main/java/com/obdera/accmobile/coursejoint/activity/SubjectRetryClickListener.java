/*
 * Retry handler for the subject page's offline error view: it records the click and calls
 * refreshData, which checks the network again.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectRetryClickListener implements View.OnClickListener {

    final CourseJointSubjectAct subjectAct;

    SubjectRetryClickListener(CourseJointSubjectAct subjectAct) {
        this.subjectAct = subjectAct;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        subjectAct.refreshData();
    }
}
