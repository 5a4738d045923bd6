/*
 * Keeps at most one group open: when a group expands, every other group index from zero to the
 * group count is collapsed.
 */
package com.obdera.accmobile.jijiao.ui;

import android.widget.ExpandableListView;

class CourseFreeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    CourseFreeGroupExpandListener(CourseFreeActivity activity) {
        this.activity = activity;
    }

    final CourseFreeActivity activity;

    @Override
    public void onGroupExpand(int groupPosition) {
        int listCount = activity.adapter.getGroupCount();
        for (int i = 0; i < listCount; i++) {
            if (groupPosition != i) {// 关闭其他分组
                activity.listView.collapseGroup(i);
                }
            }
    }
}
