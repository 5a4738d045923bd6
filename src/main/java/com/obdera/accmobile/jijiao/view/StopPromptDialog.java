package com.obdera.accmobile.jijiao.view;

import android.content.Context;

import com.obdera.accmobile.jijiao.entity.CourseStopListBean;
import com.obdera.accmobile.jijiao.entity.Subject;

import java.util.List;

/**
 * The stop-course prompt of a subject's course screen: the stopped courses and what the user can
 * do about them (see {@link CourseStopDialog}).
 */
public class StopPromptDialog extends CourseStopDialog {

    public StopPromptDialog(Context context, List<CourseStopListBean> stopCourses, Subject subject) {
        super(context, stopCourses, subject);
    }
}
