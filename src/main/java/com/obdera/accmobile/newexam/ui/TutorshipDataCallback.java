/*
 * Hands the tutorship course list from a successful response to the activity's onCoursesLoaded. On
 * failure it shows a try-again-later message instead and stops there.
 */
package com.obdera.accmobile.newexam.ui;

import java.util.List;

import com.obdera.accmobile.newexam.entity.QbCourseClassBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 获取导学课程列表数据的回调
 */
class TutorshipDataCallback implements DataCallback {

    final QBankSelectTutorshipActivity activity;

    TutorshipDataCallback(QBankSelectTutorshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (!buildResponse.getSuccess()) {
            activity.showMessage("请求失败，请稍后重试", true);
            return;
        }

        // Unchecked cast: if the data holds other element types, a ClassCastException appears only
        // later, when elements are read as course beans.
        List<QbCourseClassBean.CoursesMsgBean> allCourses = (List<QbCourseClassBean.CoursesMsgBean>) buildResponse.getData();

        activity.onCoursesLoaded(allCourses);
    }

}
