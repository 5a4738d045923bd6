/*
 * Reads the tapped row's position from its view tag and, when the bean at that position is not
 * null, asks PointAdapter to check purchase status before playback.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.search.entity.PointListBean;

class PointItemClickListener implements View.OnClickListener {
    final PointAdapter adapter;

    PointItemClickListener(PointAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int position = (Integer) v.getTag();
        PointListBean bean = adapter.items.get(position);
        if (bean != null)
            adapter.checkBuyStatus(bean);
    }
}
