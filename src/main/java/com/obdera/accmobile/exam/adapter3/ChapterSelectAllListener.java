/*
 * Click handler for a chapter's select-all button in PointSelectAdapter. It checks every point of
 * the chapter at chapterIndex and adds each missing point id to the adapter's shared selectedIds.
 * It then redraws the list and reports the new selection count.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Point;

import java.util.List;

class ChapterSelectAllListener implements View.OnClickListener {
    final PointSelectAdapter adapter;
    final int chapterIndex;

    ChapterSelectAllListener(PointSelectAdapter adapter, int chapterIndex) {
        this.adapter = adapter;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        List<Point> points = adapter.chapters.get(chapterIndex).getPointList();
        for (int i = 0; i < points.size(); i++) {

            points.get(i).setIsChecked(true);
            // The contains check keeps ids unique, so pressing select-all twice adds no id twice.
            if (!adapter.selectedIds.contains(points.get(i).getPointId())) {
                adapter.selectedIds.add(points.get(i).getPointId());
            }

        }
        adapter.notifyDataSetChanged();
        adapter.notifySelection();
    }
}
