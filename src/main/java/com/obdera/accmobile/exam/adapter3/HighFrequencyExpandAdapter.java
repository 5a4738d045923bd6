/*
 * Backs an ExpandableListView of high-frequency exam chapters. Each group row shows a chapter and
 * its point count, and each child row shows a point name, difficulty stars and a mastery rate.
 * getChildrenCount and getChild ignore groupPosition, so every group reports the same flat point
 * list. Rows are recycled through view holders stored as view tags, and updateData swaps both
 * lists and triggers a redraw.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.HighFrequencyItemBean;
import com.obdera.accmobile.newexam.entity.HighFrequencyPointItemBean;
import com.obdera.accmobile.newexam.widget.ExpandRelativLayout;
import com.obdera.accmobile.newexam.widget.RateView;
import com.obdera.framework.util.StringUtil;

import java.util.List;

/**
 * 高频考点适配器
 */
public class HighFrequencyExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference. getGroupCount treats null as empty, but getGroup and getGroupView index
     * it directly, so they need a non-null list.
     */
    private List<HighFrequencyItemBean> groups;
    /**
     * A single flat list shared by all groups; a null list counts as zero children.
     */
    private List<HighFrequencyPointItemBean> points;
    private LayoutInflater groupInflater;
    private LayoutInflater childInflater;
    private Context context;
    private String titleText;
    private String unitText;

    public HighFrequencyExpandAdapter(Context context, List<HighFrequencyItemBean> groups, List<HighFrequencyPointItemBean> points, String unitText, String titleText) {
        this.context = context;
        this.groups = groups;
        this.points = points;
        this.titleText = titleText;
        this.unitText = unitText;
        groupInflater = LayoutInflater.from(context);
        childInflater = LayoutInflater.from(context);
    }

    /**
     * Both lists are replaced together and held as given. A null list yields zero groups or zero
     * children through the count methods.
     */
    public void updateData(List<HighFrequencyItemBean> groups, List<HighFrequencyPointItemBean> points) {
        this.groups = groups;
        this.points = points;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for an empty list instead of indexing into it.
        if (points.size() == 0)
            return null;
        return points.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and every group reports id 0. hasStableIds returns false, so the list does
        // not rely on these ids.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        // A null convertView means there is no recycled row, so child_item_layout is inflated and
        // its views are cached in a ChildViewHolder tag. A recycled row reuses its tag, so
        // findViewById runs once per row view.
        if (convertView == null) {
            convertView = childInflater.inflate(R.layout.child_item_layout, null);
            viewHolder = new ChildViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.points_item_tv);
            viewHolder.rateView = (RateView) convertView.findViewById(R.id.points_item_rateview);
            // 难度系数
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.points_ratingbar);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.goto_play_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        if (points.size() > 0) {
            // 点名
            HighFrequencyPointItemBean pointBean = points.get(childPosition);
            viewHolder.nameView.setText(pointBean.getPointName());
            // 难度
            if (pointBean.getPointLevel() == null || "".equals(pointBean.getPointLevel()) || "null".equals(pointBean.getPointLevel())) {
                viewHolder.ratingBar.setRating(0);
            } else {
                viewHolder.ratingBar.setRating(Float.parseFloat(pointBean.getPointLevel()));
            }
            // 掌握率
            try {
                // Spaces are stripped before parsing, so "7 5" becomes 75f. Text that still does
                // not parse, such as "75%", is caught below and draws zero.
                if (pointBean.getMastery() != null && !pointBean.getMastery().equals("")) {
                    String s = pointBean.getMastery().replaceAll(" ", "");
                    float f = Float.parseFloat(s);
                    viewHolder.rateView.setPercenter(f);
                } else {
                    viewHolder.rateView.setPercenter(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Resets the rate so a recycled row does not keep the value of the point it showed
                // before.
                viewHolder.rateView.setPercenter(0);
            }

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return points == null ? 0 : points.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groups.size() == 0)
            return null;
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = groupInflater.inflate(R.layout.group_item_layout, null);

            viewHolder = new GroupViewHolder();
            viewHolder.expandLayout = (ExpandRelativLayout) convertView.findViewById(R.id.expandLayout);

            viewHolder.chapterNameView = (TextView) convertView.findViewById(R.id.chapter_name_view);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.points_count_view);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.arrow_view);
            // 考点
            viewHolder.labelView = (TextView) convertView.findViewById(R.id.points_label);
            // 个
            viewHolder.unitView = (TextView) convertView.findViewById(R.id.points_unit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        HighFrequencyItemBean itemBean = groups.get(groupPosition);

        viewHolder.chapterNameView.setText(itemBean.getChapterName());

        // A missing, "0" or "null" count blanks the label, the number and the unit together,
        // leaving only the chapter name. A count of "12" shows 考点 12 个.
        if (StringUtil.isEmpty(itemBean.getPointCount()) || itemBean.getPointCount().equals("0") || itemBean.getPointCount().equals("null")) {
            viewHolder.labelView.setText("");
            viewHolder.countView.setText("");
            viewHolder.unitView.setText("");
        } else {
            viewHolder.labelView.setText("考点");
            viewHolder.countView.setText(itemBean.getPointCount());
            viewHolder.unitView.setText("个");
        }

        // 箭头隐藏
        viewHolder.arrowView.setVisibility(View.GONE);

        // Passes the list's expanded state on every bind, so a recycled row takes the open state
        // of its current group.
        viewHolder.expandLayout.setOpen(isExpanded);
        // The arrow gets its group index as a tag and a new GroupClickListener on every bind,
        // replacing those from the row's previous group.
        viewHolder.arrowView.setTag(Integer.valueOf(groupPosition));
        viewHolder.arrowView.setOnClickListener(new GroupClickListener(this));
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on child rows.
        return true;
    }

    /**
     * Caches a child row's views so recycled rows skip findViewById.
     */
    static class ChildViewHolder {
        TextView nameView;
        RateView rateView;
        RatingBar ratingBar;
        ImageView iconView;
    }

    /**
     * Caches a group row's views, including the ExpandRelativLayout that reflects the expanded
     * state.
     */
    static class GroupViewHolder {
        ExpandRelativLayout expandLayout;
        TextView chapterNameView;
        TextView countView;
        ImageView arrowView;
        TextView labelView;
        TextView unitView;
    }
}
