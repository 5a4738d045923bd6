/*
 * Handles the more button of a course subject row. It opens the main screen with target 1 and
 * then, when the row's first course entry exists, posts a course_select event carrying that
 * subject's name and id.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.home.entity.CourseSelectEvent;
import com.obdera.accmobile.home.entity.FeedsTabCourseSubjectInfo;
import com.obdera.accmobile.home.entity.HomeRecommentBean;

import org.simple.eventbus.EventBus;

class CourseSubjectClickListener implements View.OnClickListener {
    final CourseSubjectViewHolder holder;
    final HomeRecommentBean.HomeRecommentResult result;

    CourseSubjectClickListener(CourseSubjectViewHolder holder, HomeRecommentBean.HomeRecommentResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The screen starts before the null check, so navigation happens even when no event is
        // posted.
        Intent intent = new Intent(this.holder.context, MainActivity.class);
        intent.putExtra("target", 1);
        holder.context.startActivity(intent);
        // get(0) needs a non-empty list; the holder installs this listener only when the list has
        // at least one entry.
        if (this.result.getCourseList().get(0) == null) {
            return;
        }
        String eduSubjectName = ((FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem) this.result.getCourseList().get(0)).getEduSubjectName();
        int eduSubjectId = ((FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem) this.result.getCourseList().get(0)).getEduSubjectId();
        CourseSelectEvent event = new CourseSelectEvent();
        event.setCourseName(eduSubjectName);
        // The id travels as text, so 12 is sent as "12".
        event.setTagDec(String.valueOf(eduSubjectId));
        EventBus.getDefault().post(event, "course_select");
    }
}
