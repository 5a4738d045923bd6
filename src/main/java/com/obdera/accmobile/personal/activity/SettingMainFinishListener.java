/*
 * Back handler for SettingMainActivity that logs the click to EventTracker and finishes the
 * activity, with no save or confirmation step first.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SettingMainFinishListener implements View.OnClickListener {
    final SettingMainActivity activity;

    SettingMainFinishListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
