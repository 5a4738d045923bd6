/*
 * Flips the check flag of every point in one chapter and updates the adapter's checkedPointIds to
 * match, then posts the new total and redraws the list.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Point;

import java.util.List;

class ChapterToggleListener implements View.OnClickListener {
    final int groupPosition;
    final PointExpandableAdapter adapter;
    
    ChapterToggleListener(final PointExpandableAdapter adapter, final int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }
    
    @Override
    public void onClick(final View view) {
        EventTracker.onClick(view);
        final List<Point> pointList = adapter.chapters.get(groupPosition).getPointList();
        for (int i = 0; i < pointList.size(); i++) {
            final Boolean value = !pointList.get(i).getIsChecked();
            pointList.get(i).setIsChecked(value);
            // The id list is toggled separately from the flag. It therefore stays in step only if
            // flags and ids agreed before the click. Example: with A checked and B unchecked, A's
            // id is removed and B's id is added.
            if (adapter.checkedPointIds.contains(pointList.get(i).getPointId())) {
                adapter.checkedPointIds.remove(pointList.get(i).getPointId());
            } else {
                adapter.checkedPointIds.add(pointList.get(i).getPointId());
            }
        }
        adapter.notifyCheckedCount();
        adapter.notifyDataSetChanged();
    }
}
