/*
 * Back-click handler for AboutActivity that reports the click and then closes the activity with a
 * custom exit animation.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class AboutBackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The 0 requests no enter animation for the screen underneath, and activity_top_out is the
        // exit animation.
        activity.overridePendingTransition(0, R.anim.activity_top_out);
        activity.finish();
    }
}
