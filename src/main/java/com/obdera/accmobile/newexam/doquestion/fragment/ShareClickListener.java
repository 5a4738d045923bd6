/*
 * Click handler set on the report's close button: it records the click, then calls
 * CourseNavigator.openCourse from the fragment's activity with the session user's email, class
 * name, avatar URL and signature.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.studyview.CourseNavigator;

class ShareClickListener implements View.OnClickListener {
    final ExamReportFragment fragment;

    ShareClickListener(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        CourseNavigator.openCourse(fragment.getActivity(), SessionFacade.getEmail(),
                SessionFacade.getClassName(), SessionFacade.getAvatarUrl(), SessionFacade.getSignature());
    }
}
