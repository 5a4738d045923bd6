/*
 * Close handler for PersonVideoActivity: the click is first reported to EventTracker, then the
 * activity is finished, which ends the video screen directly.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PersonVideoFinishListener implements View.OnClickListener {
    final PersonVideoActivity activity;

    PersonVideoFinishListener(PersonVideoActivity personVideoActivity) {
        this.activity = personVideoActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
