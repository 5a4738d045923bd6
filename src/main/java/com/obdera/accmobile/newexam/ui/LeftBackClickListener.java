/*
 * Handles the back button on QBankFreeHomeActivity. It always logs the click and finishes the
 * activity. When the selected course has a non-empty name, it first sends an APP-点击-返回 analytics
 * event built from that course's name and id.
 */
package com.obdera.accmobile.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.StringUtils;

import java.util.Map;

class LeftBackClickListener implements View.OnClickListener {
    final QBankFreeHomeActivity activity;

    LeftBackClickListener(QBankFreeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // With no selected course, or one without a name, only the click tracking runs before
        // finish.
        if (activity.selectedCourse != null && !StringUtils.isEmpty(activity.selectedCourse.getCourseEduName())) {
            Map<String, String> buildEventParams = com.obdera.accmobile.analytics.EventTracker.buildEventParams(activity.selectedCourse.getCourseEduName(), "", "", "",
                    Integer.toString(activity.selectedCourse.getCourseEduID()), activity.selectedCourse.getCourseEduName());
            com.obdera.accmobile.analytics.EventTracker.onEvent("APP-点击-返回", buildEventParams);
        }
        activity.finish();
    }
}
