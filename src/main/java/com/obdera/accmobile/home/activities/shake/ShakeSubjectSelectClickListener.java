/*
 * Click handler that records the click and opens ShakeSubjectSelectActivity through its static
 * start method, using the context field held by ShakeActivity.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShakeSubjectSelectClickListener implements View.OnClickListener {
    final ShakeActivity activity;

    ShakeSubjectSelectClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        ShakeSubjectSelectActivity.start(this.activity.context);
    }
}
