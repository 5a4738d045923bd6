/*
 * Click handler that records the click and then finishes the sign-in result activity, closing that
 * screen.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SchoolSignResultCloseClickListener implements View.OnClickListener {
    final SchoolSignResultActivity activity;

    SchoolSignResultCloseClickListener(SchoolSignResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
