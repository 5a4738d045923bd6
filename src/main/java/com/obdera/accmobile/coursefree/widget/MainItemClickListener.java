/*
 * Handles a tap on a course-center banner: it records analytics, stores the chosen major in
 * preferences and then opens either a web page or the main screen, depending on the message's
 * display mode.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.analytics.StatsTracker;
import com.obdera.accmobile.coursefree.activity.CoureFreeWebActivity;

import java.util.HashMap;
import java.util.Map;

class MainItemClickListener implements View.OnClickListener {

    final CourseFreeMainItemView view;

    MainItemClickListener(CourseFreeMainItemView context) {
        view = context;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Map<String, String> majorName = new HashMap<>(2);
        majorName.put("所属辅导", view.message.getMajorName());
        // The course name property is the major in brackets followed by the subject, such as
        // [Math]Algebra.
        majorName.put("课程名称", "[" + view.message.getMajorName() + "]" + view.message.getSubjectName());
        StatsTracker.trackClick("点击-选课中心-课程", majorName);
        if (view.message != null) {
            // The major name and id are saved before any screen is opened.
            AppPreferences.getInstance().setChooseMajorName(view.message.getMajorName());
            AppPreferences.getInstance().setChooseMajorId(view.message.getMajorID());
            view.trackClick(view.message.getMajorID(), view.message.getMajorName(),view.message.getSubjectName(),"","","","");
        }
        // Display 2 opens the message URL, display 1 opens MainActivity with target 1, and any
        // other value only records the tap.
        if (2 == view.message.getDisplay()) {
            CoureFreeWebActivity.openCourseUrl(view.context, view.message.getUrl());
        } else if (1 == view.message.getDisplay()) {
            Intent intent = new Intent(view.context, MainActivity.class);
            intent.putExtra("target", 1);
            view.context.startActivity(intent);
        }
    }
}
