/*
 * Handles a tap on a point row under a chapter group in ErrorsOfPointsFragment's expandable list
 * by opening the question screen for that point. The chapter and point ids come from the
 * fragment's pointsBean at the tapped group and child positions, so the listener relies on
 * showPoints having installed it only after that data was set.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;

/**
 * 子点击
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final ErrorsOfPointsFragment fragment;

    ChildClickListener(ErrorsOfPointsFragment myErrorPointsFragment) {
        fragment = myErrorPointsFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandablelistview, View view, int groupPosition,
                                int childPosition, long id) {
        EventTracker.logChildClick(this, expandablelistview, view, groupPosition, childPosition, id);
        Context context;
        String pointId;
        int fromSource;
        // source code passed to the question screen: 13 for wrong-question points, 14 for collected points
        switch (fragment.topicType) {
            case 0:
                context = fragment.activity;
                // groupPosition selects the chapter in pointsBean.getList() and childPosition the
                // point inside that chapter; group 1, child 0 is the first point of the second
                // chapter.
                pointId = String.valueOf(fragment.pointsBean.getList().get(groupPosition)
                        .getPointList().get(childPosition).getPointID());
                fromSource = 13;
                break;
            case 1:
                context = fragment.activity;
                pointId = String.valueOf(fragment.pointsBean.getList().get(groupPosition)
                        .getPointList().get(childPosition).getPointID());
                fromSource = 14;
                break;
            default:
                // Any other topicType opens nothing and leaves the click unconsumed.
                return false;
        }
        DoQuestionLauncher.startDoQuestion(
                context,
                fragment.eduSubjectId,
                String.valueOf(fragment.pointsBean.getCourseID()),
                String.valueOf(fragment.pointsBean.getList().get(groupPosition).getChapterID()),
                pointId,
                false,
                fromSource);
        // Returns false after launching as well, so the list view's own child-click handling still
        // runs.
        return false;
    }
}
