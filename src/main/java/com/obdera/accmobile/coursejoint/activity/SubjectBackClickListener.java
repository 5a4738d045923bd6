/*
 * Closes the subject page when its title bar's back button is tapped, after recording the click
 * with EventTracker.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectBackClickListener implements View.OnClickListener {

    final CourseJointSubjectAct subjectAct;

    SubjectBackClickListener(CourseJointSubjectAct subjectAct) {
        this.subjectAct = subjectAct;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        subjectAct.finish();
    }
}
