/*
 * Click handler that records the click and asks for the sign-in result again through the
 * activity's loadSignResult.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SchoolSignResultRetryClickListener implements View.OnClickListener {
    final SchoolSignResultActivity activity;

    SchoolSignResultRetryClickListener(SchoolSignResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.loadSignResult();
    }
}
