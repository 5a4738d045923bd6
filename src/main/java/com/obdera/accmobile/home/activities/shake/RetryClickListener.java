/*
 * Retry button handler set by CoursesCallback after a failed load; it logs the click and calls
 * fetchSubjects on the callback's activity.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {
   final  CoursesCallback callback;

    RetryClickListener(CoursesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        callback.activity.fetchSubjects();
    }
}
