/*
 * Finishes the course detail activity whenever the dialog this listener is set on is cancelled, so
 * cancelling that dialog also leaves the screen.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.DialogInterface;

class CourseDetailCancelListener implements DialogInterface.OnCancelListener {
    final CourseDetailActivity activity;

    CourseDetailCancelListener(CourseDetailActivity activity) { this.activity = activity; }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
