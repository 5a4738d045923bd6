/*
 * Reports a tap to the tracker, then asks the owning ColumnViewHolder to load content for the
 * tapped column through loadByViewType.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.ColunmBean;

class ColumnClickListener implements View.OnClickListener {
    final ColumnViewHolder owner;
    final ColunmBean column;

    ColumnClickListener(ColumnViewHolder columnViewHolder, ColunmBean colunmBean) {
        this.owner = columnViewHolder;
        this.column = colunmBean;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.owner.loadByViewType(this.column);
    }
}
