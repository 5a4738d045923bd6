/*
 * RecyclerView adapter for a subject picker that mixes section headers with subject rows, each
 * item's view type coming from its getRecycleType. setData installs the items together with a
 * per-position checked map and a quota of picks. Subject rows in state "0" show a check icon and
 * get a SubjectItemClickListener, which toggles the shared map and spends or refunds quota. Other
 * rows show a state label and, for history status 1, an action icon whose taps
 * SubjectClickForwarder passes on to the listener set with setOnItemClickListener.
 */
package com.obdera.accmobile.coursejoint.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursejoint.entity.CourseJointSubjectBean;
import com.obdera.framework.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CourseJointSubjectBean.Course> subjects = new ArrayList<>();
    /**
     * Package-visible so SubjectClickForwarder can read it; when null, action-icon taps are only
     * tracked.
     */
    View.OnClickListener clickListener;
    /**
     * Remaining picks, decremented and incremented in place by SubjectItemClickListener; the int
     * the caller passed in is not updated.
     */
    int quota;
    /**
     * Keyed by adapter position; onBindViewHolder unboxes the value for each selectable row, so
     * every such position needs an entry.
     */
    SparseArray<Boolean> checkedStates = new SparseArray<>();

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setData(List<CourseJointSubjectBean.Course> subjects, SparseArray<Boolean> checkedStates, int quota) {
        // Inputs whose sizes differ are ignored outright, leaving the previous items, map and
        // quota on screen.
        if (subjects.size() != checkedStates.size())
            return;

        // The items are copied into this adapter's own list, but the checked map is kept by
        // reference, so toggles made by taps are visible to whoever passed it in.
        this.subjects.clear();
        this.subjects.addAll(subjects);
        this.checkedStates = checkedStates;
        this.quota = quota;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtil.getSize(subjects);
    }

    @Override
    public int getItemViewType(int position) {
        return subjects.get(position).getRecycleType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CourseJointSubjectBean.Course course = subjects.get(position);
        if (course == null)
            return;

        // view type 10 is a section header
        if (holder.getItemViewType() != 10) {
            final SubjectViewHolder subjectHolder = (SubjectViewHolder) holder;
            // A divider is drawn only between two subject rows: it is hidden on the first item and
            // directly under a header. For example, with position 0 a header and positions 1 and 2
            // subjects, position 1 gets no divider and position 2 gets one.
            if (position > 0 && subjects.get(position - 1).getRecycleType() != 10) {
                subjectHolder.divider.setVisibility(View.VISIBLE);
            } else {
                subjectHolder.divider.setVisibility(View.GONE);
            }

            subjectHolder.titleView.setText(course.getSubname());

            // State "0" marks a selectable subject: the check icon replaces the state label and
            // the action icon.
            if ("0".equals(course.getState())) {
                subjectHolder.stateView.setVisibility(View.GONE);
                subjectHolder.actionIcon.setVisibility(View.GONE);
                subjectHolder.statusIcon.setVisibility(View.VISIBLE);

                int resId = checkedStates.get(position) ? R.drawable.course_join_checked : R.drawable.course_join_uncheck;
                subjectHolder.statusIcon.setImageResource(resId);
                subjectHolder.itemView.setOnClickListener(new SubjectItemClickListener(this, course, subjectHolder, position));

            } else {
                subjectHolder.stateView.setVisibility(View.VISIBLE);
                subjectHolder.statusIcon.setVisibility(View.GONE);
                if (1 == course.getHistoryStatus()) {
                    subjectHolder.actionIcon.setVisibility(View.VISIBLE);
                    subjectHolder.actionIcon.setOnClickListener(new SubjectClickForwarder(this));
                } else {
                    subjectHolder.actionIcon.setVisibility(View.GONE);
                    // The listener is cleared because holders are recycled, and a row without
                    // history status 1 must not keep a forwarder bound for an earlier item.
                    subjectHolder.actionIcon.setOnClickListener(null);
                }
            }
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.titleView.setText(course.getRecycleTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Every view type other than 10 inflates a subject row, which matches the cast in
        // onBindViewHolder.
        if (viewType != 10) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_selector, parent, false);
            holder = new SubjectViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_header, parent, false);
            holder = new HeaderViewHolder(v);
        }

        return holder;
    }

    class SubjectViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView stateView;
        ImageView statusIcon;
        ImageView actionIcon;
        View divider;

        SubjectViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_subject_item_title);
            stateView = (TextView) itemView.findViewById(R.id.tv_subject_item_action_str);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_subject_item_status_icon);
            actionIcon = (ImageView) itemView.findViewById(R.id.iv_subject_action_icon);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_sticky_title);
        }
    }
}
