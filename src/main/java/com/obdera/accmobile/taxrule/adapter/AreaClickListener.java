/*
 * Tap handler for one area row: it records the click with EventTracker, then passes the row's area
 * to the adapter's listener if one is set at that moment.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.taxrule.entity.AreaEntity;

class AreaClickListener implements View.OnClickListener {
    final AreaAdapter adapter;
    final AreaEntity area;

    AreaClickListener(AreaAdapter adapter, AreaEntity area) {
        this.adapter = adapter;
        this.area = area;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        if (adapter.listener != null) {
            adapter.listener.accept(area);
        }
    }
}
