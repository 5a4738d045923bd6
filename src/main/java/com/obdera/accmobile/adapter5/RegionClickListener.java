/*
 * Handles a tap on one region cell: it tracks the click, stores the tapped cell's province on
 * RegionActivity, then hands the region at childIndex in that province to the adapter's callback.
 * The value held as row is the column index passed by RegionAdapter.bindChildClicks.
 */
package com.obdera.accmobile.adapter5;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.ui.RegionActivity;

class RegionClickListener implements View.OnClickListener {
    final RegionAdapter adapter;
    final int row;
    final int childIndex;
    final int groupIndex;

    RegionClickListener(RegionAdapter adapter, int row, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.row = row;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Passes only for columns 0 and 1, the two cells of a region row.
        if (row == 0
                || row == 1) {
            RegionActivity.setProvince(adapter.provinces.get(groupIndex));
            // 取点击所在分组的地区，而不是最后绘制的分组
            adapter.callback.onItemSelected(adapter.provinces.get(groupIndex).getRegions().get(childIndex));

        }
    }
}
