/*
 * Lists course groups by name, reusing the continue-study row layout with its status text hidden.
 * Each row's click creates a StudyCourseClickListener that reports the bound position to the
 * CourseItemClickListener set here. setCourses swaps the list and refreshes every row.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.coursenew.entity.ContinueStudyBean;
import com.obdera.webcast.R;

import java.util.List;

public class StudyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ContinueStudyBean.ResultBean> courses;
    private Context context;
    /**
     * Read by StudyCourseClickListener when a row is tapped; null means taps are ignored.
     */
    CourseItemClickListener itemClickListener;

    public StudyCourseAdapter(List<ContinueStudyBean.ResultBean> courses) {
        this.courses = courses;
    }

    public static class StudyCourseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView titleView;
        TextView separator;

        StudyCourseViewHolder(View util) {
            super(util);
            container = util.findViewById(R.id.container);
            titleView = util.findViewById(R.id.tv_name);
            separator = util.findViewById(R.id.tv_status);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_continue_study_template, parent, false);
        return new StudyCourseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StudyCourseViewHolder viewHolder = (StudyCourseViewHolder) holder;
        ContinueStudyBean.ResultBean resultBean = courses.get(position);
        // The shared layout's status view is hidden on every bind, so recycled rows never show it.
        viewHolder.separator.setVisibility(View.GONE);
        viewHolder.titleView.setText(resultBean.getCourseEduName());
        // The whole row is clickable, and the position is fixed at bind time.
        viewHolder.itemView.setOnClickListener(new StudyCourseClickListener(StudyCourseAdapter.this,position));
    }

    @Override
    public int getItemCount() {
        return courses != null ? courses.size() : 0;
    }

    public void setOnItemClickListener(CourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CourseItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so a null list shows zero rows.
     */
    public void setCourses(List<ContinueStudyBean.ResultBean> resultBeanList) {
        courses = resultBeanList;
        notifyDataSetChanged();
    }
}
