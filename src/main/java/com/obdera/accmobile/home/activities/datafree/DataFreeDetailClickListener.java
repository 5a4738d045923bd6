/*
 * Detail button of DataFreeActivity: records the click, then asks the activity to open its
 * download history screen.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DataFreeDetailClickListener implements View.OnClickListener {
    final DataFreeActivity activity;

    DataFreeDetailClickListener(DataFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.openDownloadHistory();
    }
}
