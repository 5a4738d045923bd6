/*
 * Records each click with EventTracker, then dismisses the CourseDialog passed to the constructor;
 * the click is tracked before the dismissal.
 */
package com.obdera.accmobile.course.ui.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CancelClickListener implements View.OnClickListener {
    final CourseDialog dialog;

    CancelClickListener(CourseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.dismiss();
    }
}
