/*
 * Click handler for a ColumnGridHolder that reports the click to ClickTracker and then asks the
 * holder to load the given column from the network.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.home.entity.ColunmBean;

class MoreClickListener implements View.OnClickListener {
    final ColumnGridHolder holder;
    final ColunmBean column;

    MoreClickListener(ColumnGridHolder holder, ColunmBean column) {
        this.holder = holder;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        holder.loadFromNetwork(column);
    }
}
