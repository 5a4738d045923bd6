/*
 * Receives the teacher class list response for SchoolClassesActivity, stores the class list from
 * the first data item into the activity, and asks the activity to redraw its list.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.TeacherClassList;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ClassListCallback implements DataCallback
{
    final SchoolClassesActivity activity;

    ClassListCallback(SchoolClassesActivity schoolClassesActivity)
    {
        activity = schoolClassesActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response)
    {
        // On failure, null data or an empty list the previous classes value is kept, yet
        // refreshClassList still runs so the screen updates in every case.
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0)
        {
            activity.classes = ((TeacherClassList) response.getData().get(0)).getClassList();
        }
        activity.refreshClassList();
    }
}
