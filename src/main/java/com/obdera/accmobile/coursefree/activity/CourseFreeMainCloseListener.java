/*
 * Logs the click and then finishes CourseFreeMainActivity.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * 关闭按钮
 */

class CourseFreeMainCloseListener implements View.OnClickListener {

    private final CourseFreeMainActivity activity;

    CourseFreeMainCloseListener(CourseFreeMainActivity courseFreeMainActivity) {
        this.activity = courseFreeMainActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.finish();
    }
}
