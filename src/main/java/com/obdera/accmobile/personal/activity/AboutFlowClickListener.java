package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * The service-flow row of the about screen: shows the flow page.
 */
final class AboutFlowClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFlowClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.showFlowPage();
    }
}
