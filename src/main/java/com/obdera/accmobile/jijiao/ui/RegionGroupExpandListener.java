/*
 * Keeps only the newly expanded region group open by collapsing every other index up to the
 * adapter's current group count. For example, with 4 groups, expanding group 2 collapses 0, 1 and
 * 3.
 */
package com.obdera.accmobile.jijiao.ui;

import android.widget.ExpandableListView;

/** Group expand listener: keeps only one group expanded */
class RegionGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final RegionActivity activity;
    RegionGroupExpandListener(RegionActivity activity) { this.activity = activity; }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                activity.listView.collapseGroup(i);
            }
        }
    }
}
