/*
 * Retry handler for AreaFragment's error view: logs the click with EventTracker and reruns
 * refreshAreas, which again chooses between cache, network request and the offline error.
 */
package com.obdera.accmobile.taxrule.browse;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AreaRefreshClickListener implements View.OnClickListener {
    final AreaFragment areaFragment;

    AreaRefreshClickListener(AreaFragment areaFragment) {
        this.areaFragment = areaFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        areaFragment.refreshAreas();
    }
}
