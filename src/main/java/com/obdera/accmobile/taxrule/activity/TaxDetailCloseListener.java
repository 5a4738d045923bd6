/*
 * Records the tap and finishes the detail screen at once, skipping any web history.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TaxDetailCloseListener implements View.OnClickListener {
    final TaxDetailActivity activity;

    TaxDetailCloseListener(TaxDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
