/*
 * Toggles the checked state of one selectable subject row, keeping the adapter's quota in step and
 * redrawing the row's check icon. It writes straight into the adapter's checked map at the
 * position captured when the row was bound.
 */
package com.obdera.accmobile.coursejoint.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.coursejoint.entity.CourseJointSubjectBean;
import com.obdera.framework.util.ToastUtils;

class SubjectItemClickListener implements View.OnClickListener {
    final SubjectAdapter adapter;
    final CourseJointSubjectBean.Course course;
    final SubjectAdapter.SubjectViewHolder holder;
    final int position;

    SubjectItemClickListener(SubjectAdapter adapter, CourseJointSubjectBean.Course course, SubjectAdapter.SubjectViewHolder holder, int position) {
        this.adapter = adapter;
        this.course = course;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        // Only rows still in state "0" can be toggled; a missing course or map makes the tap a
        // no-op after tracking.
        if (course == null || adapter.checkedStates == null || !"0".equals(course.getState()))
            return;

        ImageView statusIcon = holder.statusIcon;

        if (statusIcon == null)
            return;

        boolean oldState = adapter.checkedStates.get(position);

        // Courses whose getCanOpenNum is 0 toggle freely; others spend quota when checked and
        // return it when unchecked. With quota 1, checking one course leaves 0, checking a second
        // shows the quota toast and changes nothing, and unchecking the first brings quota back to
        // 1.
        if (course.getCanOpenNum() != 0) {
            if (!oldState) {
                if (adapter.quota <= 0) {
                    ToastUtils.showToast(ModelApplication.getAppContext(), R.string.quota_reached_str);
                    return;
                }
                adapter.quota--;
            } else {
                adapter.quota++;
            }
        }

        adapter.checkedStates.put(position, !oldState);

        int resId = adapter.checkedStates.get(position) ? R.drawable.course_join_checked : R.drawable.course_join_uncheck;
        statusIcon.setImageResource(resId);
    }
}
