/*
 * Records the tap with EventTracker, then finishes the area list activity passed to the
 * constructor.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AreaListCloseListener implements View.OnClickListener {
    final AreaListActivity activity;

    AreaListCloseListener(AreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.finish();
    }
}
