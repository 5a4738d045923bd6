/*
 * Starts a subject-list refresh request only when the network is available and a session is signed
 * in; in every other case the call does nothing.
 */
package com.obdera.accmobile.course.util;

import android.content.Context;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.request3.CourseSubjectRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

/**
 * 课程刷新类
 *
 */

public class CourseRefresher {
    final static String TAG = "c";

    public static void refreshSubjectList(Context context){
        boolean isNetRe = NetworkUtil.isNetworkAvailable(context);
        if (isNetRe && SessionFacade.isSignedIn()) {
            RequestType requestType = CourseRequestType.SUBJECT_LIST_LOGIN;
            // Marks the request as a refresh; CourseBuyCallback receives the result and only logs
            // it when it succeeds.
            requestType.addParam("isRefresh", "1");
            CourseSubjectRequest courseSubjectRequest = new CourseSubjectRequest(requestType,new CourseBuyCallback());
            courseSubjectRequest.execute();
        }
    }
}
