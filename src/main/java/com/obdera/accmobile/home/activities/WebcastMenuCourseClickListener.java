/*
 * When a course category is picked in the webcast menu, it tracks an APP-点击-功能导航按钮 event with the
 * course name as the button name. It then starts LiveClassActivity with the course's id and name
 * as extras.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.entity.CourseEduBean;
import com.obdera.accmobile.adapter3.CourseEduAdapter;

import java.util.ArrayList;
import java.util.Map;

class WebcastMenuCourseClickListener implements CourseEduAdapter.OnCourseEduSelectedListener {
    final WebcastMenuActivity activity;

    WebcastMenuCourseClickListener(WebcastMenuActivity webcastMenuActivity) {
        this.activity = webcastMenuActivity;
    }

    @Override // com.obdera.accmobile.adapter3.CourseEduAdapter.OnCourseEduSelectedListener
    public void onSelected(ArrayList<CourseEduBean> courses, CourseEduBean courseEduBean) {
        // A null selection does nothing, and the full course list passed alongside is not used.
        if (courseEduBean != null) {
            Map<String, String> eventParams = EventTracker.buildEventParams("更多", "", "", "", "", "");
            eventParams.put("按钮名称", courseEduBean.getCourseEduName());
            EventTracker.trackEvent("APP-点击-功能导航按钮", eventParams);
            Intent intent = new Intent(this.activity.context, LiveClassActivity.class);
            // The extras are keyed courseEduID and courseName, and the started screen must read
            // them under these same keys.
            intent.putExtra("courseEduID", courseEduBean.getCourseEduID());
            intent.putExtra("courseName", courseEduBean.getCourseEduName());
            this.activity.context.startActivity(intent);
        }
    }
}
