/*
 * Click handler that logs the click through EventTracker and then asks the subject selection
 * activity to run fetchSubjects.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmClickListener implements View.OnClickListener {
    final ShakeSubjectSelectActivity activity;

    ConfirmClickListener(ShakeSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.fetchSubjects();
    }
}
