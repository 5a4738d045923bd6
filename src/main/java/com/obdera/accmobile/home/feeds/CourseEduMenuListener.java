/*
 * Reacts to a pick in the course menu adapter by opening either the full menu or one live class,
 * then records a navigation-button tracking event.
 */
package com.obdera.accmobile.home.feeds;

import android.content.Intent;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.activities.LiveClassActivity;
import com.obdera.accmobile.home.activities.WebcastMenuActivity;
import com.obdera.accmobile.home.entity.CourseEduBean;
import com.obdera.accmobile.adapter3.CourseEduAdapter;

import java.util.ArrayList;
import java.util.Map;

class CourseEduMenuListener implements CourseEduAdapter.OnCourseEduSelectedListener {
    final LiveCourseFragment fragment;

    CourseEduMenuListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(ArrayList<CourseEduBean> beans, CourseEduBean bean) {
        // Builds the tracking parameters first, so each branch can add its button name before the
        // single trackEvent call at the end.
        Map<String, String> map = EventTracker.buildParams("直播", "", "", "", "", "");
        // A null bean is recorded under the more label and opens WebcastMenuActivity with the
        // whole list; otherwise the chosen bean's name and ID go to LiveClassActivity.
        if (bean == null) {
            map.put("按钮名称", "更多");
            Intent intent = new Intent(fragment.getActivity(), WebcastMenuActivity.class);
            intent.putExtra("menuList", beans);
            fragment.startActivity(intent);
        } else {
            map.put("按钮名称", bean.getCourseEduName());
            Intent intent = new Intent(fragment.getActivity(), LiveClassActivity.class);
            intent.putExtra("courseName", bean.getCourseEduName());
            intent.putExtra("courseEduID", bean.getCourseEduID());
            fragment.startActivity(intent);
        }
        EventTracker.trackEvent("APP-点击-功能导航按钮", map);
    }
}
