/*
 * Handles a click on one point row: it records the click with EventTracker, then hands the
 * PointVideo captured at bind time to the owning PointAdapter's pointListener.
 */
package com.obdera.accmobile.course.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.hlsplayer.entity.PointVideo;

class PointVideoClickListener implements View.OnClickListener {

    final PointAdapter owner;
    final PointVideo point;

    PointVideoClickListener(PointAdapter adapter, PointVideo point) {
        super();
        owner = adapter;
        this.point = point;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.pointListener.onResult(point);
    }
}
