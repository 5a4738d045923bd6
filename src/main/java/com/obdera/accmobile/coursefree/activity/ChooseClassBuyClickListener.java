/*
 * Logs the click and then calls the activity's loadCourseData to request the course data again.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ChooseClassBuyClickListener implements View.OnClickListener {

    private final ChooseClassBuyActivity activity;

    ChooseClassBuyClickListener(ChooseClassBuyActivity chooseClassBuyActivity) {
        activity = chooseClassBuyActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.loadCourseData();
    }
}
