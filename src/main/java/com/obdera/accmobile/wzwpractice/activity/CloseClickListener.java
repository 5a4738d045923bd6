/*
 * Click handler for TrainDetailActivity's close image: it records the click with EventTracker,
 * then finishes the activity.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TrainDetailActivity activity;

    CloseClickListener(TrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        activity.finish();
    }
}
