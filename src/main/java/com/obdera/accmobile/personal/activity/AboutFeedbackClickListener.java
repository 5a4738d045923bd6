package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * The feedback row of the about screen: opens the feedback screen.
 */
final class AboutFeedbackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFeedbackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
