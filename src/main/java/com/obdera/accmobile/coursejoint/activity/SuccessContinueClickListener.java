/*
 * Title bar back action of the success page, set up in its init. It posts course_joint_continue
 * with an empty string, so the subject page reloads its list, then closes the success page, just
 * as its continue button does.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class SuccessContinueClickListener implements View.OnClickListener {

    final CourseJointSuccessAct successAct;

    SuccessContinueClickListener(CourseJointSuccessAct successAct) {
        this.successAct = successAct;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        EventBus.getDefault().post("", "course_joint_continue");
        successAct.finish();
    }
}
