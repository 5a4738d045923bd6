/*
 * Keeps one point's check flag and the adapter's checkedPointIds list in step when its checkbox
 * changes, then posts the new total and redraws.
 */
package com.obdera.accmobile.exam.adapter;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Point;

class PointCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Point point;
    final PointExpandableAdapter adapter;
    
    PointCheckListener(final PointExpandableAdapter adapter, final Point point) {
        this.adapter = adapter;
        this.point = point;
    }
    
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        EventTracker.logCheckedChange(this, compoundButton, isChecked);
        point.setIsChecked(isChecked);
        // Ids are added only if missing, so each appears once. With a String argument,
        // List.remove(Object) removes the first match, not an index.
        if (isChecked && !adapter.checkedPointIds.contains(point.getPointId())) {
            adapter.checkedPointIds.add(point.getPointId());
        }
        if (!isChecked) {
            adapter.checkedPointIds.remove(point.getPointId());
        }
        adapter.notifyCheckedCount();
        adapter.notifyDataSetChanged();
    }
}
