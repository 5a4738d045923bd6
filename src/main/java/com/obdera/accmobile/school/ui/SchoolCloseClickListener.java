/*
 * Logs the click through EventTracker before finishing, so the event is recorded even though the
 * activity closes.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

/**
 * Click listener that closes {@link SchoolActivity}.
 */
class SchoolCloseClickListener implements android.view.View.OnClickListener {
    final SchoolActivity activity;

    SchoolCloseClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        activity.finish();
    }
}
