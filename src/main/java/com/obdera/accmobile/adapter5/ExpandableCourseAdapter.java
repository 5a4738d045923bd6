/*
 * Feeds an expandable list of study-process tests. Each group row shows a study name with an up or
 * down arrow, and each child row shows one course's test title, score, pass state and tested-point
 * counts. Groups are supplied through setGroups. Each row kind builds its own holder, which
 * inflates its layout, finds its views and is stored as that view's tag for reuse. A binding error
 * on a row is printed, and the row is returned with whatever text was already set.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.CourseProcessListResponse;
import com.obdera.framework.widget.ExpandableViewHolder;

import java.util.List;

public class ExpandableCourseAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CourseProcessListResponse.StudyProcessTestsBean> groups;

    public ExpandableCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; the list shows new data after notifyDataSetChanged. getGroupCount
     * reads this list directly, so it must be set before the list asks for a count.
     */
    public void setGroups(List<CourseProcessListResponse.StudyProcessTestsBean> groups) {
        this.groups = groups;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object object = null;
        // Returns null while no groups are set.
        if (groups == null) {
            return null;
        }
        object = groups.get(groupPosition).getCourseProcessTests().get(childPosition);
        return object;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;

        // A recycled view is reused only if its tag is an ExpandableViewHolder; otherwise a new
        // holder inflates its own layout and tags it, so the returned view is always the holder's
        // view.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ExpandableViewHolder) {
            holder = (ChildHolder) convertView.getTag();
        } else {
            holder = new ChildHolder();
            holder.getView().setTag(holder);
        }
        CourseProcessListResponse.StudyProcessTestsBean.CourseProcessTestsBean courseProcessTestsBean = groups.get(groupPosition).getCourseProcessTests().get(childPosition);
        if (courseProcessTestsBean != null) {
            try {
                holder.titleView.setText(courseProcessTestsBean.getCourseTitle());
                holder.scoreView.setText("测试成绩：" + courseProcessTestsBean.getTestScore() + "");
                // A passed value of 1 shows "已通过", any other value "未通过".
                holder.passedView.setText(courseProcessTestsBean.getPassed() == 1 ? "已通过" : "未通过");
                // For example, 3 tests taken with a minimum of 5 reads "已参加测试知识点个数3/至少需要测试知识点个数5".
                holder.countView.setText("已参加测试知识点个数" + courseProcessTestsBean.getTestCount() + "/至少需要测试知识点个数" + courseProcessTestsBean.getTestMinCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return holder.getView();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;

        // Zero when no groups are set, the group list is empty, or the group's child list is null
        // or empty.
        if (groups != null && !groups.isEmpty() && groups.get(groupPosition).getCourseProcessTests() != null && !groups.get(groupPosition).getCourseProcessTests().isEmpty()) {
            count = groups.get(groupPosition).getCourseProcessTests().size();
        }
        return count;
    }


    @Override
    public Object getGroup(int groupPosition) {
        Object object = null;
        if (groups == null) {
            return null;
        }
        object = groups.get(groupPosition);
        return object;
    }


    @Override
    public int getGroupCount() {
        return groups.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ExpandableViewHolder) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            holder = new GroupHolder();
            holder.getView().setTag(holder);
        }

        CourseProcessListResponse.StudyProcessTestsBean studyProcessTestsBean = groups.get(groupPosition);
        if (studyProcessTestsBean != null) {
            try {
                holder.titleView.setText(studyProcessTestsBean.getStudyName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The right arrow points up when expanded and down when collapsed; it is set on every
            // bind so recycled group views follow their current state.
            holder.rightIcon.setVisibility(View.VISIBLE);
            if (isExpanded) {
                holder.rightIcon.setImageResource(R.drawable.credit_bag_up);

            } else {
                holder.rightIcon.setImageResource(R.drawable.credit_bag_down);
            }
        }

        return holder.getView();
    }

    private class ChildHolder extends ExpandableViewHolder {
        TextView titleView;
        TextView passedView;
        TextView noteView;
        TextView scoreView;
        TextView countView;

        private ChildHolder() {
            // The holder owns its view: it inflates the child layout itself and exposes it through
            // getView.
            super(View.inflate(context, R.layout.course_process_list_item, null));
            titleView = (TextView) itemView.findViewById(R.id.course_title);
            passedView = (TextView) itemView.findViewById(R.id.asistantCode);
            noteView = (TextView) itemView.findViewById(R.id.cdel_observations);
            scoreView = (TextView) itemView.findViewById(R.id.question_grade);
            countView = (TextView) itemView.findViewById(R.id.test_point_count);
        }
    }

    private class GroupHolder extends ExpandableViewHolder {
        private TextView titleView;
        private ImageView leftIcon;
        private ImageView rightIcon;

        private GroupHolder() {
            super(View.inflate(context, R.layout.course_process_list_group, null));
            titleView = (TextView) itemView.findViewById(R.id.title);
            leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        }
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
