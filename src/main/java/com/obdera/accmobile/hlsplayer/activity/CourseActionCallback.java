/*
 * Answers the two buttons of the access dialog on the course paper list: buy opens the course and
 * login starts login. Both use the Context the dialog passes in, not the activity field.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Context;

import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.playertask.AccessDialogHelper;

/**
 * 回调
 */

class CourseActionCallback implements AccessDialogHelper.AccessCallback {

    final CoursePaperListActivity activity;

    CourseActionCallback(CoursePaperListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBuyClicked(Context context) {
        // Reads subjectId, courseId and the cware's edu subject id and name at click time, so
        // cware must be non-null before buy is pressed.
        CourseNavigator.openCourse(context, activity.subjectId, activity.courseId,
                activity.cware.getEduSubjectID(), activity.cware.getEduSubjectName());
    }

    @Override
    public void onLoginClicked(Context context) {
        LoginUtils.startLogin(context);
    }
}
