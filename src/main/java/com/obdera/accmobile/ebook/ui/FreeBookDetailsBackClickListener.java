/*
 * Click handler that records the click, reports a fixed page event through EventTracker, and then
 * finishes FreeBookDetailsActivity.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class FreeBookDetailsBackClickListener implements android.view.View.OnClickListener {

    final FreeBookDetailsActivity activity;

    FreeBookDetailsBackClickListener(FreeBookDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        com.obdera.accmobile.analytics.EventTracker.trackPage("图书详情");
        this.activity.finish();
    }
}
