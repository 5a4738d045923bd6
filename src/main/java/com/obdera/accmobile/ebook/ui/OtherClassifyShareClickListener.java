/*
 * Click handler that records the click and reports a page event named with the activity's
 * titleName through EventTracker. It then finishes OtherClassifyActivity.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class OtherClassifyShareClickListener implements android.view.View.OnClickListener {

    final OtherClassifyActivity activity;

    OtherClassifyShareClickListener(OtherClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        com.obdera.accmobile.analytics.EventTracker.trackPage(this.activity.titleName);
        this.activity.finish();
    }
}
