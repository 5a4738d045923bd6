package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * The user-agreement row of the about screen: shows the protocol page.
 */
final class AboutProtocolClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutProtocolClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.showProtocolPage();
    }
}
