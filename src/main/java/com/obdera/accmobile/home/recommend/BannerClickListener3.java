/*
 * Click handler that records the tap with EventTracker, then asks the bound NewsItemHolder to open
 * the column's disUrl, titled with its disItemName, as a detail page.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.ColunmBean;

class BannerClickListener3 implements View.OnClickListener {
    final NewsItemHolder holder;
    final ColunmBean column;

    BannerClickListener3(NewsItemHolder holder, ColunmBean column) {
        this.holder = holder;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        holder.openDetail(column.getDisUrl(), column.getDisItemName());
    }
}
