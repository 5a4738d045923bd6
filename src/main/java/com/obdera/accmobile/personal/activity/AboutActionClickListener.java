/*
 * Click handler for a view on AboutActivity: it reports the click to EventTracker, then asks the
 * activity to run its update check.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class AboutActionClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutActionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.checkUpdate();
    }
}
