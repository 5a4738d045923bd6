/*
 * Static entry points that turn course identifiers into screen launches. openCourse checks sign-in
 * first. It then picks a web purchase page, a paid-class chooser, a free-subject page or the
 * free-course home, by site type and by which ids are non-empty. The other two methods pack ids
 * into Intent extras for the record and detail screens.
 */
package com.obdera.accmobile.course.studyview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursefree.activity.ChooseClassBuyActivity;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;
import com.obdera.accmobile.coursefree.activity.CourseFreeSubjectActivity;
import com.obdera.accmobile.coursenew.activity.CourseDetailActivity;
import com.obdera.accmobile.coursenew.activity.CourseRecordActivity;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.shopping.activities.ChooseClassWebActivity;

public class CourseNavigator {
    /**
     * 打开选课记录
     *
     * @param context
     * @param eduSubjectId
     */
    public static void openCourseRecord(Context context, String eduSubjectId) {
        // A null id is sent as an empty string, so the extra is always present.
        if (eduSubjectId == null) {
            eduSubjectId = "";
        }
        Intent intent = new Intent(context,
                CourseRecordActivity.class);
        intent.putExtra("eduSubjectID", eduSubjectId);
        context.startActivity(intent);
    }

    public static void openCourse(Context context, String subjectBuyID, String eduSubjectID, String courseEduID, String courseId) {
        // Signed-out users are sent to login and no course screen opens.
        if (!SessionFacade.isSignedIn()) {
            LoginUtils.startLogin(context);
            return;
        }
        if (AppPreferences.isNonStandardSite()) {
            // subjectBuyID is passed in two argument positions here.
            ChooseClassWebActivity.start(context, "1", subjectBuyID, subjectBuyID, courseEduID);
        } else {
            // Example: courseEduID empty, eduSubjectID "3" and courseId "12" skip this branch and
            // open CourseFreeSubjectActivity. With all four ids non-empty, the purchase chooser
            // opens.
            if (!TextUtils.isEmpty(courseEduID) && !TextUtils.isEmpty(eduSubjectID) && !TextUtils.isEmpty(courseId) &&
                    !TextUtils.isEmpty(subjectBuyID)) {
                ChooseClassBuyActivity.start(context, eduSubjectID, subjectBuyID, courseEduID, courseId);
            } else if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(eduSubjectID)) {
                CourseFreeSubjectActivity.start(context, eduSubjectID, courseId);
            } else {
                CourseFreeMainActivity.start(context);
            }
        }
    }

    public static void openCourseDetail(Context context, String eduName, String courseName, String boardId, String courseId, String courseEduID, String isQuestions, boolean isBuy, String subjectBuyId, String courseEduName) {
        CourseSubject cs = new CourseSubject();
        cs.setIsQuestions(isQuestions);
        cs.setEduSubjectName(courseName);
        cs.setBoardID(boardId);
        // eduName is stored as the subject id and courseName as the subject name. eduName is also
        // saved as the session class name below.
        cs.setEduSubjectID(eduName);
        cs.setCourseID(courseId);
        cs.setCourseEduID(courseEduID);
        cs.setCourseEduName(courseEduName);
        SessionFacade.setClassName(eduName);
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("subjectID", subjectBuyId);
        intent.putExtra("subject", cs);
        intent.putExtra("isBuy", isBuy);
        // isBuy is sent as an extra and also stored as the session first-launch flag before the
        // screen starts.
        SessionFacade.setFirstLaunch(isBuy);
        context.startActivity(intent);
    }


}
