/*
 * Feeds an expandable list with courseware groups as headers and their coursewares as child rows.
 * Group rows show the class name and an icon that follows expansion; child rows show the
 * courseware name, its hours and, when showHours is false, the user's study time. A child whose
 * stop flag is 1 shows a stop icon whose tap opens the stop memo through StopMemoClickListener. If
 * its continue flag is not 1, the row is also greyed out and made to absorb taps. Both row kinds
 * share CellHolder, kept as the view tag, and each fills only its own fields.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.CwareGroup;

import java.util.ArrayList;

public class CourseCwareAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private ArrayList<CwareGroup> groups;
    /**
     * Package-private because StopMemoClickListener reads it to build its popup.
     */
    Context context;
    private boolean showHours;

    public CourseCwareAdapter(Context activity,
                              ArrayList<CwareGroup> groups, boolean showHours) {
        inflater = LayoutInflater.from(activity);

        this.groups = groups;
        this.showHours = showHours;
        context = activity;
    }

    /**
     * Only swaps the reference; the list shows the new groups once notifyDataSetChanged is called.
     */
    public void setGroups(ArrayList<CwareGroup> groups) {
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCwares().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they shift when rows move; hasStableIds accordingly reports
        // false.
        return childPosition;
    }

    public View getChildView(int groupPos, int childPos, boolean bool, View view,
                             ViewGroup parent) {
        CellHolder holder;
        if (view == null) {
            holder = new CellHolder();
            view = inflater.inflate(R.layout.class_item, null);
            holder.cwareTitle = (TextView) view.findViewById(R.id.cware_title);
            holder.hourText = (TextView) view.findViewById(R.id.class_time);
            holder.stopIcon = (ImageView) view.findViewById(R.id.stop_icon);
            holder.stopButton = view.findViewById(R.id.stop_background);
            holder.studyText = (TextView) view.findViewById(R.id.study_second);
            view.setTag(holder);
        } else {
            holder = (CellHolder) view.getTag();
        }
        Cware cware = groups.get(groupPos).getCwares().get(childPos);
        holder.cwareTitle.setText(cware.getCwareName());
        // showHours 为 true 时不显示学习时长
        if (showHours) {
            holder.hourText.setText(cware.getCourseHour());
            holder.studyText.setVisibility(View.GONE);
        } else {
            holder.hourText.setText(cware.getCourseHour());
            holder.studyText.setVisibility(View.VISIBLE);
            holder.studyText.setText(cware.getUserStudy());
        }
        // Cware已开放时标题为深色，否则为灰色
        if ("1".equals(cware.getIsOpen())) {
            holder.cwareTitle.setTextColor(0xFF333333);

        } else {
            holder.cwareTitle.setTextColor(0XFF7A7A7A);

        }
        // Enabled and not clickable so the list handles the tap; colours are reset because views
        // are recycled.
        view.setEnabled(true);
        view.setClickable(false);
        holder.hourText.setTextColor(Color.parseColor("#008fe6"));
        holder.studyText.setTextColor(Color.parseColor("#7a7a7a"));
        // 如果需要显示暂停按钮。
        if (cware.getStopCourse() == 1) {

            holder.stopIcon.setVisibility(View.VISIBLE);
            // A fresh listener per bind holds this row's courseware and holder, so the popup shows
            // the memo of the courseware now in the row.
            holder.stopButton.setOnClickListener(new StopMemoClickListener(this, cware, holder));
            if (cware.getStopContinue() != 1) {
                // Disabled but clickable: the row takes the touch itself, so the list's child
                // click does not fire for a stopped courseware that cannot be continued, while the
                // stop button keeps its own listener.
                view.setEnabled(false);
                view.setClickable(true);
                holder.cwareTitle.setTextColor(Color.GRAY);
                holder.hourText.setTextColor(Color.GRAY);
                holder.studyText.setTextColor(Color.GRAY);
            }
        } else {
            // Normal row: listener, the end's taps and icon are reset because views are recycled.
            holder.stopButton.setOnClickListener(null);
            holder.stopButton.setClickable(false);
            holder.stopIcon.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        // A group with a null courseware list counts as empty.
        if (groups.get(groupPos).getCwares() != null) {
            return groups.get(groupPos).getCwares().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPos) {
        return groups.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPos) {
        return groupPos;
    }

    @Override
    public View getGroupView(int groupPos, boolean expanded, View view, ViewGroup parent) {
        CellHolder holder;
        if (view == null) {
            holder = new CellHolder();
            // Group rows use their own layout, so a holder from such a view has only groupIcon and
            // groupTitle set.
            view = inflater.inflate(R.layout.chapter_head, null);
            holder.groupIcon = (ImageView) view.findViewById(R.id.chapter_icon);
            holder.groupTitle = (TextView) view.findViewById(R.id.chapter_title);
            view.setTag(holder);
        } else {
            holder = (CellHolder) view.getTag();
        }
        CwareGroup group = groups.get(groupPos);
        holder.groupTitle.setText(group.getClassName());
        if (expanded) {
            holder.groupIcon.setImageResource(R.drawable.expanded_icon);
        } else {
            holder.groupIcon.setImageResource(R.drawable.collapse_icon);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    final class CellHolder {
        public ImageView groupIcon;
        public TextView groupTitle;
        public TextView cwareTitle;
        public View stopButton;
        public TextView hourText;
        public ImageView stopIcon;
        public TextView studyText;
    }

}
