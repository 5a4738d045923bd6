/*
 * Backs an expandable chapter and point picker. Groups are chapters with a checked-count badge,
 * children are point checkboxes, and the first child of each chapter also carries select-all and
 * invert buttons. Those controls use the listener classes in this package, which change Point
 * flags and the shared selectedIds list, then call notifySelection and notifyDataSetChanged.
 * notifySelection posts the selected-id count to the Handler given at construction, and
 * getSelectedIds hands out the live list.
 */
package com.obdera.accmobile.exam.adapter3;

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

import lib.common.app.info.AppInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库Adapter
 */
public class PointSelectAdapter extends BaseExpandableListAdapter {
    private Context context;
    List<Chapter> chapters;
    /**
     * Ids of checked points. The listeners keep this list in step with each Point's own flag; it
     * is never rebuilt from the flags.
     */
    List<String> selectedIds;
    private String deviceModel;
    private Handler handler;

    public PointSelectAdapter(Context context, List<Chapter> chapters, Handler handler) {
        this.context = context;
        this.chapters = chapters;
        this.handler = handler;
        this.selectedIds = new ArrayList<>();
        // Read once and used to adjust the checkbox padding for one device model.
        this.deviceModel = AppInfoHelper.getDeviceModel();
    }

    /**
     * Counts the chapter's checked points by their flags and leaves the text blank for 0, so a
     * chapter with 3 checked points shows "3".
     */
    private void updateCount(TextView textView, int groupPosition) {
        List<Point> points = this.chapters.get(groupPosition).getPointList();
        int chosen = 0;
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {

                if (points.get(i).getIsChecked()) {
                    chosen++;
                }
            }
        }
        textView.setText(chosen == 0 ? "" : String.valueOf(chosen));
    }

    /**
     * Sends a Message with what -100 and obj set to the boxed selected-id count, so after checking
     * 2 points the handler receives 2. The handler passed to the constructor must be non-null.
     */
    final void notifySelection() {
        Message msg = new Message();
        msg.what = -100;
        msg.obj = selectedIds.size();
        handler.sendMessage(msg);
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller sees later selections.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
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
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Point point =
                (Point) (chapters.get(groupPosition).getPointList().get(childPosition));
        String text =
                ((Point) (chapters.get(groupPosition).getPointList().get(childPosition)))
                        .getPointName();
        // Child rows are recycled without a holder, so each bind looks the views up again and has
        // to reset every piece of state it sets.
        if (convertView == null) {
            convertView =
                    ((LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.item_exam_point, null);
        }
        CheckBox box = (CheckBox) convertView.findViewById(R.id.qb_point_check);
        // For one device model string, the box gets a fixed 45-pixel left padding; setPadding
        // takes pixels.
        if ("Xiaomi MI 2S".equals(deviceModel)) {
            box.setPadding(45, 0, 0, 0);
        }

        box.setText(text);
        // The new listener is attached before setChecked. When a recycled box changes state, the
        // callback therefore writes to this point and not to the point that last used the view.
        box.setOnCheckedChangeListener(new PointCheckListener(this, point));
        box.setChecked(point.getIsChecked());
        RelativeLayout optBox =
                (RelativeLayout) convertView.findViewById(R.id.qb_point_group_chosenbox);
        // Hidden first because a recycled view may come from a first child. Only childPosition 0
        // shows the button bar, so each chapter gets one select-all control and one invert
        // control.
        optBox.setVisibility(View.GONE);

        if (childPosition == 0) {
            optBox.setVisibility(View.VISIBLE);
            Button choseAll =
                    (Button) convertView.findViewById(R.id.choose_all_cheak);
            choseAll.setOnClickListener(new ChapterSelectAllListener(this, groupPosition));
            Button chosenConv =
                    (Button) convertView.findViewById(R.id.choose_all_conversion);
            chosenConv.setOnClickListener(new ChapterToggleListener(this, groupPosition));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter with a null point list has no children.
        List<Point> points = chapters.get(groupPosition).getPointList();
        if (points == null) {
            return 0;
        } else {
            return points.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters;
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView =
                    ((LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.item_exam_chapter, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.qb_arrow_icon);
        // The arrow icon follows the expanded flag on every bind.
        icon.setImageResource(isExpanded ? R.drawable.ic_expand
                : R.drawable.ic_arrow);
        TextView chapName =
                (TextView) convertView.findViewById(R.id.qb_text_c_title);
        TextView chapPCount =
                (TextView) convertView.findViewById(R.id.qb_text_c_pcount);
        chapName.setText(chapters.get(groupPosition).getChapterName());
        // The badge is recomputed from the flags whenever the group row is drawn, which is why the
        // listeners call notifyDataSetChanged.
        this.updateCount(chapPCount, groupPosition);
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
