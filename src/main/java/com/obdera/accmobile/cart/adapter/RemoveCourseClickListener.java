package com.obdera.accmobile.cart.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.bean.SelectCourse;

/**
 * Hands the course to the adapter for removal; deleting and refreshing are left to deleteCourse.
 */
class RemoveCourseClickListener implements View.OnClickListener {
    final CartCourseAdapter owner;
    final SelectCourse course;

    RemoveCourseClickListener(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.deleteCourse(course);
    }
}
