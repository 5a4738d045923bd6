/*
 * Logs the click and then lets CoureFreeWebActivity decide between going back and finishing,
 * through goBackOrFinish.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class CourseFreeWebClickListener implements View.OnClickListener {

    final CoureFreeWebActivity activity;

    CourseFreeWebClickListener(CoureFreeWebActivity coureFreeWebActivity) {
        activity = coureFreeWebActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.goBackOrFinish();
    }
}
