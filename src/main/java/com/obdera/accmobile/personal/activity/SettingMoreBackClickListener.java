/*
 * Back handler for the settings screen: it records the click with EventTracker and then finishes
 * the activity.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SettingMoreBackClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    SettingMoreBackClickListener(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
