/*
 * Records the tap and opens the search screen from this activity, passing 1 to
 * SearchMainActivity.launch.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TaxClumeSearchListener implements View.OnClickListener {
    final TaxClumeActivity activity;

    TaxClumeSearchListener(TaxClumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        SearchMainActivity.launch(activity, 1);
    }
}
