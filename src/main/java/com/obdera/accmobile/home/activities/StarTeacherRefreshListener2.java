/*
 * Click handler for the star teacher screen. It records the click and reloads the teachers with
 * the current paging values unchanged.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class StarTeacherRefreshListener2 implements View.OnClickListener {
    final StarTeacherActivity starTeacherActivity;

    StarTeacherRefreshListener2(StarTeacherActivity starTeacherActivity) {
        this.starTeacherActivity = starTeacherActivity;
    }


    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        starTeacherActivity.loadTeachers();
    }
}
