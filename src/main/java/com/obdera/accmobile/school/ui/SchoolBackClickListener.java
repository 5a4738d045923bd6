package com.obdera.accmobile.school.ui;

import android.view.View;

/**
 * Back click: goes back in the web view if possible, otherwise closes {@link SchoolActivity}.
 */
class SchoolBackClickListener implements android.view.View.OnClickListener {
    final SchoolActivity activity;

    SchoolBackClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        // Web history is consumed first, so the activity closes only when nothing is left to go
        // back to.
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
