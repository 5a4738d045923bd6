/*
 * Feeds an ExpandableListView with one group row per PointsErrorNumReportBean, showing the chapter
 * name, the total question count, the correct count and a percentage. getChildrenCount returns 0,
 * so the list never requests child views, and isExpanded only drives the ExpandRelativLayout's
 * open state. Group and child views use the convertView holder pattern, with the holder stored as
 * the view's tag. The report list is set only by the constructor.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.accmobile.newexam.widget.ExpandRelativLayout;
import com.obdera.framework.util.StringUtil;

import java.util.List;

public class ErrorReportAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<QustionReportBean.ReportDataBean.PointsErrorNumReportBean> reports;

    public ErrorReportAdapter(Context context, List<QustionReportBean.ReportDataBean.PointsErrorNumReportBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public int getGroupCount() {
        if (reports == null)
            return 0;
        return reports.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return reports.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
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
    public boolean hasStableIds() {
        return true;
    }


    /**
     * Shared field that each getGroupView call overwrites; it holds only the holder of the row
     * currently being bound.
     */
    GroupHolder groupHolder;

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its views in a GroupHolder tag, while a
        // recycled convertView reuses that tag and skips the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_report_groups, null);
            groupHolder = new GroupHolder();
            groupHolder.expandLayout = (ExpandRelativLayout) convertView.findViewById(R.id.report_expand_layout);
            groupHolder.chapterName = (TextView) convertView.findViewById(R.id.group_title);
            groupHolder.totalText = (TextView) convertView.findViewById(R.id.number_tv);
            groupHolder.correctText = (TextView) convertView.findViewById(R.id.accurate_tv);
            groupHolder.rateText = (TextView) convertView.findViewById(R.id.rate_tv);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.expandLayout.setOpen(isExpanded);
        // An empty count is treated as 0, but a non-numeric string makes Double.parseDouble throw
        // NumberFormatException.
        double total = StringUtil.isEmpty(reports.get(groupPosition).getTotalQuesNum()) ? 0 :
                Double.parseDouble(reports.get(groupPosition).getTotalQuesNum());
        double correct = StringUtil.isEmpty(reports.get(groupPosition).getAnswerQuesNum()) ? 0 :
                Double.parseDouble(reports.get(groupPosition).getAnswerQuesNum());
        groupHolder.chapterName.setText(reports.get(groupPosition).getChapterName());
        // Because total is a double, concatenation prints a decimal: a total of "20" shows as 20.0
        // between the prefix and the suffix.
        groupHolder.totalText.setText("共" + total + "道");
        groupHolder.correctText.setText("，答对" + correct + "道");
        // The rate is truncated, not rounded: 15 correct of 20 gives 15.0 / 20.0 * 100 = 75, and 2
        // of 3 gives 66.66… and displays 66.
        groupHolder.rateText.setText("，正确率" + (int) (correct / total * 100) + "%");
        return convertView;
    }

    /**
     * Like groupHolder, a shared field reassigned on every call.
     */
    ChildHolder childHolder;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_report_child, null);
            childHolder = new ChildHolder();
            childHolder.childTitle = (TextView) convertView.findViewById(R.id.child_title);
            childHolder.childNum = (TextView) convertView.findViewById(R.id.child_number_tv);
            childHolder.childCorrect = (TextView) convertView.findViewById(R.id.child_accurate_tv);
            childHolder.childRate = (TextView) convertView.findViewById(R.id.child_rate_tv);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Holds the group row's views and is stored as that row's tag.
     */
    static class GroupHolder {
        public TextView totalText;
        public TextView correctText;
        public TextView rateText;
        public TextView chapterName;
        public ExpandRelativLayout expandLayout;
    }

    static class ChildHolder {
        public TextView childTitle;
        public TextView childNum;
        public TextView childCorrect;
        public TextView childRate;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
