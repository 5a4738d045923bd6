/*
 * Starts the free-course network requests: each method picks a builder and endpoint, attaches the
 * query parameters that endpoint needs, then calls start() on the builder with the caller's
 * callback.
 */
package com.obdera.accmobile.coursefree;

import com.obdera.accmobile.coursefree.api.FreeCourseEndpoint;
import com.obdera.accmobile.coursefree.request.CategoryRequest;
import com.obdera.accmobile.coursefree.request.CourseDetailRequest;
import com.obdera.accmobile.coursefree.request.MajorEduRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;

public class FreeCourseRequests {
    /**
     * 获取免费学自学类别
     */
    public static void requestStudyCategory(DataCallback callback) {
        // No parameters are added for the category list.
        new CategoryRequest<>(FreeCourseEndpoint.GET_FREE_STUDY_CATEGORY, callback).start();
    }

    /**
     * 获取免费学辅导同步科目
     *
     * @param categoryId 考试类别ID
     */
    public static void requestMajorEduSubjects(String categoryId, DataCallback callback) {
        BaseBuilder build = new MajorEduRequest(FreeCourseEndpoint.GET_FREE_MAJOR_EDU_SUB, callback);
        // Parameters go onto the builder's request before start() is called.
        build.getRequest().addParam("categoryID", categoryId);
        build.start();
    }

    /**
     * 获取课程信息
     *
     * @param eduID 免费学辅导科目ID
     */
    public static void requestCourseDetail(String courseId, String eduID, String subID, DataCallback callback) {
        BaseBuilder build = new CourseDetailRequest(FreeCourseEndpoint.GET_FREE_COURSE_DETAIL, callback);
        // Three IDs are attached; eduID is sent under the key eduSubjectID and subID under
        // subjectID.
        build.getRequest().addParam("courseID", courseId);
        build.getRequest().addParam("eduSubjectID", eduID);
        build.getRequest().addParam("subjectID", subID);
        build.start();
    }


}
