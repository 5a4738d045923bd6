/*
 * Closes the remedial list page when its title bar's back button is tapped, after recording the
 * click with EventTracker.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RemedialBackClickListener implements View.OnClickListener {

    final CourseJointRemedialAct remedialAct;

    RemedialBackClickListener(CourseJointRemedialAct remedialAct) {
        this.remedialAct = remedialAct;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        remedialAct.finish();
    }
}
