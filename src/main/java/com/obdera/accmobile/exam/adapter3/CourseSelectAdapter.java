/*
 * RecyclerView adapter that lists course names. Each bound title gets a TabClickListener built
 * from this adapter and its position, and the tap listener lives in the single clickListener
 * field. Courses arrive only through setCourses, which ignores null so that an earlier list stays
 * shown.
 */
package com.obdera.accmobile.exam.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.QbCourseClassBean;

import java.util.List;

/**
 * 科目选择
 */

public class CourseSelectAdapter extends RecyclerView.Adapter<CourseSelectAdapter.CourseClassViewHolder> {
    private List<QbCourseClassBean.CoursesMsgBean> courses;

    /**
     * The one listener for taps. setClickListener and setItemClickListener overwrite each other,
     * so the last call wins.
     */
    OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Sets a listener told which course was tapped. */
    public void setItemClickListener(final OnCourseSelectListener listener) {
        // Adapts an OnCourseSelectListener to OnItemClickListener by forwarding the position. A
        // null listener clears the field rather than wrapping null.
        this.clickListener = listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onCourseSelected(position);
            }
        };
    }

    @Override
    public void onBindViewHolder(CourseClassViewHolder holder, int position) {
        // getItemCount is 0 while courses is null, so binding only happens after setCourses has
        // supplied a list.
        holder.titleView.setText(courses.get(position).getCourseEduName());
        holder.titleView.setOnClickListener(new TabClickListener(this, position));
    }


    /**
     * 设置科目列表；传入 null 时不更新
     */
    public void setCourses(List<QbCourseClassBean.CoursesMsgBean> courses) {
        if (courses != null) {
            this.courses = courses;
            notifyDataSetChanged();
        }
    }


    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public CourseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_course_select, null);
        return new CourseClassViewHolder(view);
    }

    public class CourseClassViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public CourseClassViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.course_select_name);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /** Told the position of the course the user picked. */
    public interface OnCourseSelectListener {
        void onCourseSelected(int position);
    }

}
