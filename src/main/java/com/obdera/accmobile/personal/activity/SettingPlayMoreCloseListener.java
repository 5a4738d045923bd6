/*
 * Close handler for the playback settings screen. It logs the click and finishes SettingPlayMore.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SettingPlayMoreCloseListener implements View.OnClickListener {
    final SettingPlayMore activity;
    SettingPlayMoreCloseListener(SettingPlayMore activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
