/*
 * Click handler that records the click with EventTracker and then closes ShakeActivity by calling
 * finish.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShakeFinishClickListener implements View.OnClickListener {
    final ShakeActivity activity;

    ShakeFinishClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
