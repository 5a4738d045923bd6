/*
 * Forwards a click on a course row to the adapter's selectListener, if one is set, passing the
 * course this listener was built for; with no listener set, the click is only tracked.
 */
package com.obdera.accmobile.cart.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.bean.SelectCourse;

class ConfirmClickListener implements View.OnClickListener {
    final CartCourseAdapter owner;
    final SelectCourse course;

    ConfirmClickListener(CartCourseAdapter adapter, SelectCourse course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.selectListener != null) {
            owner.selectListener.onCourseSelected(course);
        }
    }
}
