package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.click.ClickCatcher;

/**
 * Retries the teacher load from the error view using the current page values.
 */
class StarTeacherRefreshListener2 implements View.OnClickListener {
    final StarTeacherActivity starTeacherActivity;

    StarTeacherRefreshListener2(StarTeacherActivity starTeacherActivity) {
        this.starTeacherActivity = starTeacherActivity;
    }


    @Override
    public void onClick(View v) {
        ClickCatcher.onClick(v);
        starTeacherActivity.loadTeachers();
    }
}
