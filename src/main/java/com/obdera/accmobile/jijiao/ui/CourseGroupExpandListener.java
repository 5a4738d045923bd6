/*
 * Makes group expansion exclusive in the course list: when a group opens, every other group index
 * up to the adapter's count is collapsed.
 */
package com.obdera.accmobile.jijiao.ui;

import android.widget.ExpandableListView;

class CourseGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final CourseActivity activity;

    CourseGroupExpandListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        int count = activity.courseAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            // For example, with 3 groups and group 1 expanding, groups 0 and 2 are collapsed and
            // group 1 stays open.
            if (groupPosition != i) {// 展开的group
                activity.listView.collapseGroup(i);
            }
        }
    }
}
