/*
 * Close button of DataFreeActivity: records the click with EventTracker and then finishes the
 * activity.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DataFreeCloseClickListener implements View.OnClickListener {
    final DataFreeActivity activity;

    DataFreeCloseClickListener(DataFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
