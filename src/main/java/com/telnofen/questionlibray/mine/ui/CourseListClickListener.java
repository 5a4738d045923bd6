/*
 * Forwards a click on its view to CourseListActivity.requestCourses, so that click starts a new
 * course request.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class CourseListClickListener
    implements android.view.View.OnClickListener
{

    final CourseListActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.requestCourses();
    }

    CourseListClickListener(CourseListActivity activity)
    {
        this.activity = activity;
    }
}
