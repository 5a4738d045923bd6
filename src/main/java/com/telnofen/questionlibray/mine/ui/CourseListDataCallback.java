/*
 * Receives a course response for CourseListActivity. The loading state always ends first.
 * handleEmpty then gets the response, and handleResponse processes the data only when handleEmpty
 * returns false.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CourseListDataCallback implements DataCallback
{

    final CourseListActivity activity;

    @Override
    public void buildDataCallBack(BuildResponse buildresponse)
    {
        activity.onLoadComplete();
        if (!activity.handleEmpty(buildresponse))
        {
            activity.handleResponse(buildresponse);
            return;
        } else
        {
            return;
        }
    }

    CourseListDataCallback(CourseListActivity activity)
    {
        this.activity = activity;
    }
}
