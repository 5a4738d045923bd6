/*
 * Opens the course detail screen from the title card's trial button. It logs the click, reports a
 * "试听体验" event, then passes the course's subject, board, course and edu ids, its question flag and
 * the holder's column name to CourseNavigator.
 */
package com.obdera.accmobile.coursefree.detail;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.studyview.CourseNavigator;

class TrialClickListener implements View.OnClickListener {

    final TitleItemHolder owner;

    TrialClickListener(TitleItemHolder titleItemHolder) {
        this.owner = titleItemHolder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.reportButtonClick("试听体验");
        // The course is read from the owner at tap time, so the call uses whatever course was
        // bound most recently.
        CourseNavigator.openCourseDetail(owner.context, owner.courseFree.getEduSubjectID(), owner.courseFree.getEduSubjectName()
                , owner.courseFree.getBoardID(), owner.courseFree.getCourseid(),
                owner.courseFree.getCourseEduID(), owner.courseFree.getIsQuestions(), false,
                owner.getColumnName(), "");
    }
}
