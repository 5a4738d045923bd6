/*
 * Click handler for a chapter's invert button in PointSelectAdapter. It flips each point's checked
 * flag in the chapter at chapterIndex and toggles that point's id in selectedIds, then reports the
 * count and redraws.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Point;

import java.util.List;

class ChapterToggleListener implements View.OnClickListener {
    final PointSelectAdapter adapter;
    final int chapterIndex;

    ChapterToggleListener(PointSelectAdapter adapter, int chapterIndex) {
        this.adapter = adapter;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        List<Point> points = adapter.chapters.get(chapterIndex).getPointList();
        for (int i = 0; i < points.size(); i++) {

            Boolean choose = !points.get(i).getIsChecked();
            points.get(i).setIsChecked(choose);
            // Membership is toggled on its own, not from the new flag. Take point A, checked and
            // listed, and point B, unchecked: A becomes unchecked and is removed, while B becomes
            // checked and is added.
            if (adapter.selectedIds.contains(points.get(i).getPointId())) {
                adapter.selectedIds.remove(points.get(i).getPointId());
            } else {
                adapter.selectedIds.add(points.get(i).getPointId());
            }
        }
        adapter.notifySelection();
        adapter.notifyDataSetChanged();
    }
}
