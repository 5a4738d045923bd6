/*
 * Shows, or hides when already showing, a subject dropdown under the course activity's title text.
 * The popup is built on the first click and kept on the activity for later clicks.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.view.SubjectSelectorPopup;

class CourseFreeClickListener implements View.OnClickListener {
    final CourseFreeActivity activity;

     CourseFreeClickListener(CourseFreeActivity course) {
        activity = course;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        // The popup is created on the first click only and stored on the activity, so later clicks
        // reuse the same instance.
        if (activity.subjectSelector == null) {
            activity.subjectSelector = new SubjectSelectorPopup(activity.context, activity.subjects, activity.subjectCallback, "user_of_listener");

            // On first open the first subject is preselected, so the subject list must not be
            // empty here.
            activity.subjectSelector.select((Subject) activity.subjects.get(0));

            activity.subjectSelector.showAsDropDown(activity.titleBar.getTitle_text());
        } else if (activity.subjectSelector.isShowing()) {
            activity.subjectSelector.dismiss();
        } else {
            // On reopening, the popup highlights the subject the activity currently holds instead
            // of the first one.
            activity.subjectSelector.select(activity.subject);
            activity.subjectSelector.showAsDropDown(activity.titleBar.getTitle_text());
        }
    }
}
