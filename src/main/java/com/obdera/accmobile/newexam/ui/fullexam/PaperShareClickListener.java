/*
 * Click handler for the full exam paper share button. It logs the click and opens CourseNavigator
 * with the session's email, class name, avatar URL and signature, using the activity's self
 * reference.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.studyview.CourseNavigator;

class PaperShareClickListener implements View.OnClickListener {
    final FullExamPaperActivity activity;

    PaperShareClickListener(FullExamPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        CourseNavigator.openCourse(activity.activity, SessionFacade.getEmail(), SessionFacade.getClassName(), SessionFacade
                .getAvatarUrl(), SessionFacade.getSignature());
    }
}
