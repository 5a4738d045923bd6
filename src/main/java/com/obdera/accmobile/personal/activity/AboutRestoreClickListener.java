/*
 * Click handler for AboutActivity that reports the click to EventTracker and then asks the
 * activity to share the app through shareApp.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class AboutRestoreClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutRestoreClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.shareApp();
    }
}
