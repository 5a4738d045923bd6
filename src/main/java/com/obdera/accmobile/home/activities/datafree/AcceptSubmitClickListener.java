/*
 * Submit button of AcceptActivity. It logs the click, then asks the activity to fetch file info
 * for whatever courseEduId it holds when the button is tapped.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AcceptSubmitClickListener implements View.OnClickListener {
    final AcceptActivity activity;

    AcceptSubmitClickListener(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.fetchFileInfo(activity.courseEduId);
    }
}
