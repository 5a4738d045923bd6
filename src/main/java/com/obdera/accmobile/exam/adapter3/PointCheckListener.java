/*
 * Checkbox handler for one Point in PointSelectAdapter. It copies the new state to the point and
 * adds or removes the point's id in selectedIds. It then reports the count and redraws.
 */
package com.obdera.accmobile.exam.adapter3;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Point;

class PointCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PointSelectAdapter adapter;
    final Point point;

    PointCheckListener(PointSelectAdapter adapter, Point point) {
        this.adapter = adapter;
        this.point = point;
    }

    public void onCheckedChanged(CompoundButton v, boolean ischecked) {
        EventTracker.logCheckedChange(this, v, ischecked);
        point.setIsChecked(ischecked);
        // Adding is guarded against duplicates, and remove on an absent id leaves the list
        // unchanged, so repeating the same state leaves selectedIds unchanged.
        if (ischecked && !adapter.selectedIds.contains(point.getPointId())) {
            adapter.selectedIds.add(point.getPointId());
        }
        if (!ischecked) {
            adapter.selectedIds.remove(point.getPointId());
        }
        adapter.notifySelection();

        adapter.notifyDataSetChanged();
    }
}
