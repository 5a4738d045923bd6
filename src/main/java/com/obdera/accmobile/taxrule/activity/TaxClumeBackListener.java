package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.core.stat.StatUtils;

class TaxClumeBackListener implements View.OnClickListener {
    final TaxClumeActivity activity;

    TaxClumeBackListener(TaxClumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The back event is recorded before leaving, so it is logged even when the activity then
        // finishes.
        StatUtils.onEvent("APP-点击-返回", StatUtils.buildParams("最新法规", "", "", "", "", ""));
        activity.onBackPressed();
    }
}
