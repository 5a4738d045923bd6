/*
 * Click handler on the settings screen that logs the click and calls unlockHiddenFeatures on the
 * activity.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SettingMoreClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;
    SettingMoreClickListener(SettingMoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.unlockHiddenFeatures();
    }
}
