/*
 * Receives the course menu response for LiveCourseFragment, hiding the loading view on success and
 * passing a non-empty bean list to bindCourseEdu.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.CourseEduBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class CourseEduCallback implements DataCallback<CourseEduBean> {
    final LiveCourseFragment fragment;

    CourseEduCallback(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<CourseEduBean> buildResponse) {
        // A null response or a failed one does nothing, so the loading view stays up; a successful
        // but empty list hides the loading view without binding anything.
        if (buildResponse != null) {
            boolean success = buildResponse.getSuccess();
            if (success) {
                fragment.hideLoadingView();
                ArrayList<CourseEduBean> beans = (ArrayList<CourseEduBean>) buildResponse.getData();
                if (beans != null && beans.size() > 0) {
                    // Hands the menu beans back to the fragment.
                    fragment.bindCourseEdu(beans);
                }
            }
        }
    }



}
