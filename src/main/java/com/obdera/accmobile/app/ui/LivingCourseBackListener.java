/*
 * Records the back-button click and finishes the living course activity, which returns to the
 * previous screen on the back stack.
 */
package com.obdera.accmobile.app.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class LivingCourseBackListener implements View.OnClickListener {

    final LivingCourseActivity activity;

    LivingCourseBackListener(LivingCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.finish();
    }
}
