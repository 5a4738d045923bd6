/*
 * RecyclerView adapter that lists sign-in classes, one row per SignClassIDListBean, with a date
 * header above the first row of each run of equal class dates. setClasses replaces the whole list.
 * onBindViewHolder fills the row, tags the item view with its position and attaches a
 * ScheduleItemClickListener. That listener reads the tag back and calls the
 * OnScheduleClickListener registered through setOnScheduleClickListener.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.TimeFormatUtils;
import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;
import com.obdera.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ScheduleViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setClasses is called. setClasses
     * may still store null, which getItemCount also treats as empty.
     */
    private List<FaceSiginClassBean.SignClassIDListBean> classes = new ArrayList<>();

    /**
     * Package-private so ScheduleItemClickListener can call it. Every bound row gets a click
     * handler, so this has to be set before any row is tapped.
     */
    OnScheduleClickListener listener;

    public ClassListAdapter(Context context) {
        this.context = context;
    }

    public void setOnScheduleClickListener(OnScheduleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        FaceSiginClassBean.SignClassIDListBean schedule = classes.get(position);

        // Example: if formatTime turns the begin and end times into "08:00" and "09:40", the row
        // shows "08:00-09:40".
        holder.timeView.setText(TimeFormatUtils.formatTime(schedule.getBeginTime()) + "-"
                + TimeFormatUtils.formatTime(schedule.getEndTime()));
        holder.teacherView.setText(schedule.getTeacherName());
        holder.classDateView.setText(schedule.getClassDate());
        // Example: type "Lab" and class "Math" give "[Lab]Math". A null or empty type name shows
        // only the class name.
        if(!StringUtil.isEmpty(schedule.getTypeName())){
            holder.classNameView.setText("["+schedule.getTypeName()+"]"+schedule.getClassName());
        }else{
            holder.classNameView.setText(schedule.getClassName());
        }
        // Every row gets the same icon, so a recycled row never keeps a different one.
        holder.icon.setImageResource(R.drawable.ic_schedule);
        holder.roomView.setText(schedule.getScheduleRoom());

        // the date header is shown only when the date differs from the previous item
        if (position != 0) {
            // This is the same object as schedule. It is fetched again only to compare it with the
            // previous item.
            FaceSiginClassBean.SignClassIDListBean curSchedule = classes.get(position);
            FaceSiginClassBean.SignClassIDListBean preSchedule = classes.get(position - 1);
            // If either item or either date is null, the header is shown, so missing data never
            // hides a header.
            if(curSchedule == null || preSchedule == null || curSchedule.getClassDate() ==null || preSchedule.getClassDate() ==null) {
                holder.dateHeader.setVisibility(View.VISIBLE);
            } else if (curSchedule.getClassDate().equals(preSchedule.getClassDate())) {
                holder.dateHeader.setVisibility(View.GONE);
            } else {
                holder.dateHeader.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dateHeader.setVisibility(View.VISIBLE);
        }

        // ScheduleItemClickListener reads this tag. It is rewritten on every bind, so it holds the
        // position from the most recent bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ScheduleItemClickListener(this));
    }

    /**
     * Does not notify the adapter, so the caller must call a notify method before the RecyclerView
     * shows the new list.
     */
    public void setClasses(List<FaceSiginClassBean.SignClassIDListBean> classes) {
        this.classes = classes;
    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // without adding the view, since RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schedule, parent, false);

        return new ScheduleViewHolder(view);
    }

    /**
     * Looks up the row's views once per holder so that each bind only sets values. dateHeader is
     * the part whose visibility changes from row to row.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout dateHeader;
        private TextView classDateView;
        private TextView timeView;
        private TextView teacherView;
        private TextView classNameView;
        private TextView roomView;
        private ImageView icon;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            dateHeader = (RelativeLayout) itemView.findViewById(R.id.ll_date_header);
            classDateView = (TextView) itemView.findViewById(R.id.tv_class_date);
            timeView = (TextView) itemView.findViewById(R.id.tv_study_time);
            teacherView = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            classNameView = (TextView) itemView.findViewById(R.id.class_list_class_name_view);
            roomView = (TextView) itemView.findViewById(R.id.tv_study_room);
            icon = (ImageView) itemView.findViewById(R.id.iv_status_icon);
        }
    }

    /**
     * Receives the tapped row view and the position it was bound at.
     */
    public interface OnScheduleClickListener {
        void onItemClick(View view, int position);
    }
}
