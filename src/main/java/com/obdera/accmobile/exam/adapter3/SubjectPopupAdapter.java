/*
 * Lists courses in a selection popup and marks the one whose id matches the selected
 * FreeQbankSelectTutorshipBean with a check icon and a highlight colour. setCourses supplies both
 * the list and the selection. Both listener setters write the same field, so whichever is called
 * last takes effect. Taps on a course name reach that listener with the row's position through
 * CourseClassClickListener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.FreeQbankSelectTutorshipBean;
import com.obdera.accmobile.newexam.entity.QbCourseClassBean;

import java.util.List;

public class SubjectPopupAdapter extends RecyclerView.Adapter<SubjectPopupAdapter.CourseClassHolder> {
    private Context context;
    private List<QbCourseClassBean.CoursesMsgBean> courses;
    /**
     * Package-visible for CourseClassClickListener, which passes it the tapped position.
     */
    CourseSelectAdapter.OnItemClickListener listener;
    private FreeQbankSelectTutorshipBean selectedCourse;

    public void setOnItemClickListener(CourseSelectAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Sets a listener told which course was tapped. */
    public void setItemClickListener(final CourseSelectAdapter.OnCourseSelectListener listener) {
        // Wraps an OnCourseSelectListener in the OnItemClickListener that the click path expects;
        // passing null clears the current listener.
        this.listener = listener == null ? null : new CourseSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onCourseSelected(position);
            }
        };
    }

    @Override
    public void onBindViewHolder(CourseClassHolder holder, int position) {
        holder.nameText.setText(courses.get(position).getCourseEduName());
        // The course id goes through String.valueOf before comparing, so a numeric id 12 matches a
        // selected id "12". selectedCourse must be non-null whenever rows are bound.
        if (TextUtils.equals(selectedCourse.getCourseEduID(), String.valueOf(courses.get(position).getCourseEduID()))) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            // Both branches set visibility and colour because holders are recycled and would
            // otherwise keep another row's check state.
            holder.nameText.setTextColor(context.getResources().getColor(R.color.form_main_color));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_33));
        }
        // The listener sits on the name text rather than the whole row, so only taps on the text
        // select a course.
        holder.nameText.setOnClickListener(new CourseClassClickListener(this, position));
    }

    public void setCourses(List<QbCourseClassBean.CoursesMsgBean> courses, FreeQbankSelectTutorshipBean
            selectedCourse) {
        // A null list keeps the previous courses, but the selection is still updated.
        // notifyDataSetChanged runs only when the list changes, so an update to the selection
        // alone redraws nothing until the next refresh.
        if (courses != null) {
            this.courses = courses;
            notifyDataSetChanged();
        }
        this.selectedCourse = selectedCourse;
    }

    @Override
    public int getItemCount() {
        if (courses == null)
            return 0;
        return courses.size();
    }

    @Override
    public CourseClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated without a parent, so the item root's layout parameters are not applied.
        View v = View.inflate(parent.getContext(), R.layout.layout_course_sel_item, null);
        return new CourseClassHolder(v);
    }

    public class CourseClassHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final ImageView checkIcon;

        public CourseClassHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.title_tv);
            checkIcon = itemView.findViewById(R.id.check_iv);
        }
    }
}
