/*
 * Expandable list with chapters as groups and their points as checkbox children, used to choose
 * points. The choice is kept in two places: each Point's isChecked flag drives the checkboxes and
 * per-chapter counts, and checkedPointIds collects the chosen ids across all chapters.
 * PointCheckListener, ChapterSelectAllListener and ChapterToggleListener update both, and then
 * call notifyCheckedCount, which posts the total to the handler as message -100. The first child
 * row of each chapter also shows the select-all and invert buttons.
 */
package com.obdera.accmobile.exam.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Chapter;
import com.obdera.accmobile.exam.entity.Point;

import com.obdera.framework.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class PointExpandableAdapter extends BaseExpandableListAdapter {
    private Context        context;
    /**
     * Package-private so the listener classes can read each chapter's point list.
     */
    List<Chapter> chapters;
    /**
     * Starts empty and is filled only by the listeners. Points already flagged when the adapter is
     * built are not in it.
     */
    List<String>  checkedPointIds;
    private Handler        handler;
    private String         deviceModel;

    public PointExpandableAdapter(Context context, List<Chapter> chapters, Handler handler) {
        this.context = context;
        this.chapters = chapters;
        this.handler = handler;
        this.checkedPointIds = new ArrayList<String>();
        this.deviceModel = DeviceUtil.getDeviceModel();
    }

    /**
     * Counts the check flags, not the ids. Zero shows an empty label and three checked points show
     * "3".
     */
    private void updateCheckedCount(TextView tv, int groupPosition) {
        List<Point> pointList = chapters.get(groupPosition).getPointList();
        final int size = pointList == null ? 0 : pointList.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (pointList.get(i).getIsChecked())
                count++;
        }
        tv.setText(count == 0 ? "" : count + ""); // 显示被选中点的数量
    }

    /**
     * Posts message -100 with the total number of chosen ids as an Integer in obj.
     */
    final void notifyCheckedCount() {
        Message msg = new Message();
        msg.what = -100;
        msg.obj = checkedPointIds.size();

        handler.sendMessage(msg);
    }

    /**
     * Returns the adapter's own list, so changes made by the caller affect the adapter's state.
     */
    public List<String> getCheckedPointIds() {
        return checkedPointIds;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getPointList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Point point = chapters.get(groupPosition).getPointList().get(childPosition);
        String pointName = chapters.get(groupPosition).getPointList().get(childPosition).getPointName();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.exam_record_item, null);
        }

        CheckBox cb = (CheckBox) convertView.findViewById(R.id.check_point);
        // Extra left padding, in pixels, is applied only for this one device model.
        if ("Xiaomi MI 2S".equals(deviceModel)) {
            cb.setPadding(45, 0, 0, 0);
        }
        cb.setText(pointName);
        // convertView is reused across rows, so the listener is replaced on every bind to point at
        // this row's Point.
        cb.setOnCheckedChangeListener(new PointCheckListener(this, point));
        cb.setChecked(point.getIsChecked());

        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.select_bottom);
        // Hidden by default so a recycled first row does not show the buttons on other rows.
        rl.setVisibility(View.GONE);
        // Only the first point row of each chapter carries the select-all and invert buttons for
        // that chapter.
        if (childPosition == 0) {
            rl.setVisibility(View.VISIBLE);
            Button selectAll = (Button) convertView.findViewById(R.id.btn_select_all);
            selectAll.setOnClickListener(new ChapterSelectAllListener(this, groupPosition));
            Button selectReverse = (Button) convertView.findViewById(R.id.btn_select_reverse);
            selectReverse.setOnClickListener(new ChapterToggleListener(this, groupPosition));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Point> pointList = chapters.get(groupPosition).getPointList();
        // A chapter with a null point list has no children.
        return pointList == null ? 0 : pointList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters;
    }

    @Override
    public int getGroupCount() {
        // A null chapter list shows no groups.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.exam_record_group, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.chapter_toggle);
        // The arrow icon points up when the group is expanded and down when it is collapsed.
        iv.setImageResource(isExpanded ? R.drawable.sbar_up_icon : R.drawable.sbar_down_icon);
        TextView nameText = (TextView) convertView.findViewById(R.id.chapter_name);
        TextView countText = (TextView) convertView.findViewById(R.id.checked_point_count);
        Chapter chapter = chapters.get(groupPosition);

        final String chapterName = chapter.getChapterName();
        nameText.setText(chapterName);
        updateCheckedCount(countText, groupPosition);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
