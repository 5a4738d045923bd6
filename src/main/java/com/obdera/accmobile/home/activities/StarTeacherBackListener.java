/*
 * Back button handler for the star teacher screen. It records the click for tracking and then
 * finishes the activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class StarTeacherBackListener implements View.OnClickListener {
    final StarTeacherActivity starTeacherActivity;
    StarTeacherBackListener(StarTeacherActivity starTeacherActivity) {
        this.starTeacherActivity = starTeacherActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        starTeacherActivity.finish();
    }
}
