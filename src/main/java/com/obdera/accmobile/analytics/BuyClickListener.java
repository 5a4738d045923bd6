/*
 * The buy button of the purchase dialog logs the click and closes the dialog. When the helper
 * holds a course, it then opens that course with its ID, subject ID and subject name.
 */
package com.obdera.accmobile.analytics;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.studyview.CourseNavigator;

class BuyClickListener implements DialogInterface.OnClickListener {
    final CourseAccessHelper helper;

    BuyClickListener(CourseAccessHelper courseAccessHelper) {
        this.helper = courseAccessHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.dismiss();
        // The course is set by CourseAccessHelper.checkAccess. Without one, the click only closes
        // the dialog.
        if (helper.course != null) {
            CourseNavigator.openCourse(helper.activity,
                    helper.course.getCourseID(), "",
                    helper.course.getEduSubjectID(),
                    helper.course.getEduSubjectName());
        }
    }
}
