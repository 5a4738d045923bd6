/*
 * Applies a year chosen from the popup list. The teacherNames entry at the tapped position becomes
 * the activity's year, the title shows it, paging restarts, the list reloads, and the popup closes
 * in every case.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 选择年份后从第一页重新加载列表 */
class FreeVideoYearSelectListener implements AdapterView.OnItemClickListener {
    final FreeVideoActivity activity;

    FreeVideoYearSelectListener(FreeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        try {
            activity.year = activity.teacherNames.get(position);
            // The entry 不限 is shown as the title 年份, and any other value is shown as it is.
            activity.titleView.setText("不限".equals(activity.year) ? "年份" : activity.year);
            activity.yearIndex = position;
            activity.videos.clear();
            activity.refreshing = true;
            // Paging restarts at item 1 with a page size of 10, so endIndex is 10.
            activity.startIndex = 1;
            activity.pageSize = 10;
            activity.endIndex = activity.pageSize;
            activity.loadVideoList();
        } catch (Exception e) {
            activity.year = "";
        }
        activity.dismissYearPopup();
    }
}
