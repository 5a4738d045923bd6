/*
 * Shows the course study history as an expandable list built on the advrecyclerview adapter base.
 * Each CourseHistoryGroup is a group row showing its date, and each LastPosition in its history
 * list is a child row showing courseware name, video name and where study stopped. Data comes in
 * through setData or setGroups. The caller must notify the adapter itself. Tapping a child hands
 * its record to HistoryItemClickListener, which reads context and highClassMode from this adapter
 * to decide how playback resumes.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.coursenew.entity.CourseHistoryGroup;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.course.util.TimeFormatter;
import com.obdera.webcast.R;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.List;

/**
 * 课程学习记录的adapter
 */

public class CourseRecordAdapter extends AbstractExpandableItemAdapter<CourseRecordAdapter.GroupViewHolder, CourseRecordAdapter.ChildViewHolder> {
    private final String tag = "CourseRecordAdapter";
    Context context;
    /**
     * Null until set; every count method treats a null list as empty.
     */
    private List<CourseHistoryGroup> groups;



    public CourseRecordAdapter() {
        // Stable ids are turned on here; the ids themselves are the group position and the child
        // position.
        setHasStableIds(true);
    }

    public void setGroups(List<CourseHistoryGroup> groups) {
        this.groups = groups;
    }

    /** Number of records ticked for deletion; the record screen keeps it in step. */
    public int selectCount;

    /** Same as setGroups; the caller notifies the adapter. */
    public void setData(List<CourseHistoryGroup> groups) {
        setGroups(groups);
    }

    public List<CourseHistoryGroup> getData() {
        return groups;
    }

    /**
     * Read by HistoryItemClickListener on each click to pick HighClassPlayCallback (true, the
     * default) or NormalPlayCallback.
     */
    boolean highClassMode = true;

    public void setHighClassMode(boolean highClassMode) {
        this.highClassMode = highClassMode;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        if (groups == null) {
            return 0;
        }
        // A group whose history list is null counts as having no children, which also decides its
        // indicator in onBindGroupViewHolder.
        return (groups.get(groupPosition).getHistoryList() == null) ? 0 : groups.get(groupPosition).getHistoryList().size();
    }

    @Override
    public CourseRecordAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept in the package-visible field that the click listener and
        // play callbacks read as adapter.context when starting playback.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_record_group, parent, false);
        return new CourseRecordAdapter.GroupViewHolder(v);
    }

    @Override
    public CourseRecordAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_record_child, parent, false);
        return new CourseRecordAdapter.ChildViewHolder(v);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(CourseRecordAdapter.GroupViewHolder p, int groupPosition, int x, int y, boolean expand) {
        // Every group may toggle, wherever it was tapped.
        return true;
    }

    @Override
    public void onBindChildViewHolder(CourseRecordAdapter.ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // The record is also captured by this row's click listener, so a click plays the record
        // bound at that moment.
        final LastPosition position = groups.get(groupPosition).getHistoryList().get(childPosition);

        holder.nameText.setText(position.getCwareName());

        holder.videoNameText.setText(position.getVideoName());

        // Shows a prefix meaning "studied up to" followed by the record's next begin time as
        // formatted by TimeFormatter.
        holder.timeText.setText("学习至" + TimeFormatter.formatTime(position.getNextBegineTime(), true));

        CourseSubject courseSubject = new CourseSubject();
        courseSubject.setEduSubjectID(position.getEduSubjectID());


        holder.itemView.setOnClickListener(new HistoryItemClickListener(this, position));


    }

    @Override
    public void onBindGroupViewHolder(CourseRecordAdapter.GroupViewHolder holder, int position, int viewType) {
        holder.dateText.setText(groups.get(position).getDate());
        holder.itemView.setOnClickListener(new TrackingClickListener(this));
        try {
            // 4: expanded state flag
            if ((holder.getExpandStateFlags() & 4) != 0) {
                holder.indicator.setBackgroundResource(R.drawable.icon_dots);
            } else {
                if (getChildCount(position) > 0) {
                    holder.indicator.setBackgroundResource(R.drawable.icon_dots_right);
                } else {
                    holder.indicator.setBackgroundResource(R.drawable.icon_dots);
                }
            }
        } catch (Exception e) {
            // A failure while choosing the indicator is printed and swallowed; the date text set
            // above stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Holds the three text views of a child row, looked up once from itemview_record_child.
     */
    public class ChildViewHolder extends AbstractExpandableItemViewHolder {
        public TextView nameText;
        public TextView videoNameText;
        public TextView timeText;

        public ChildViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.item_name_text);
            videoNameText = (TextView) v.findViewById(R.id.item_video_text);
            timeText = (TextView) v.findViewById(R.id.item_time_text);
        }
    }

    /**
     * Holds the date text and the expand indicator of a group row.
     */
    public class GroupViewHolder extends AbstractExpandableItemViewHolder {
        public TextView dateText;
        public ImageView indicator;

        public GroupViewHolder(View v) {
            super(v);
            dateText = (TextView) v.findViewById(R.id.item_date_text);
            indicator = (ImageView) v.findViewById(R.id.icon_indicator);
        }
    }

}
