/*
 * Records the tap twice: once with the click tracker and once as an analytics back event tagged
 * with the screen's label. It then runs the activity's normal back handling.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TaxClumeBackListener implements View.OnClickListener {
    final TaxClumeActivity activity;

    TaxClumeBackListener(TaxClumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        com.obdera.accmobile.analytics.EventTracker.onEvent("APP-点击-返回",
                com.obdera.accmobile.analytics.EventTracker.buildParams("最新法规", "", "", "", "", ""));
        activity.onBackPressed();
    }
}
