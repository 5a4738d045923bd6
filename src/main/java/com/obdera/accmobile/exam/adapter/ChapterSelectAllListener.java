/*
 * Checks every point of one chapter and adds each point id to the adapter's shared checkedPointIds
 * list, then redraws the list and posts the new total through notifyCheckedCount.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Point;

import java.util.List;

class ChapterSelectAllListener implements View.OnClickListener {
    final int groupPosition;
    final PointExpandableAdapter adapter;
    
    ChapterSelectAllListener(final PointExpandableAdapter adapter, final int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }
    
    @Override
    public void onClick(final View view) {
        EventTracker.onClick(view);
        final List<Point> pointList = adapter.chapters.get(groupPosition).getPointList();
        for (int i = 0; i < pointList.size(); i++) {
            pointList.get(i).setIsChecked(true);
            // The contains check keeps each id only once, so points already checked one by one are
            // not counted twice in the total that is posted.
            if (!adapter.checkedPointIds.contains(pointList.get(i).getPointId())) {
                adapter.checkedPointIds.add(pointList.get(i).getPointId());
            }
        }
        adapter.notifyDataSetChanged();
        adapter.notifyCheckedCount();
    }
}
