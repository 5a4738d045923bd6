/*
 * Handles a tap on the course center button: it records the click, then starts
 * CourseFreeMainActivity from the layout's context with a fixed title extra.
 */
package com.obdera.accmobile.course.widget;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;

class CourseCenterClickListener implements View.OnClickListener {
    /**
     * Held only for its context, which starts the activity.
     */
    final FreeCourseLayout layout;

    CourseCenterClickListener(FreeCourseLayout freecourselayout) {
        layout = freecourselayout;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(layout.getContext(), CourseFreeMainActivity.class);
        intent.putExtra("title", "选课中心");
        layout.getContext().startActivity(intent);
    }
}
