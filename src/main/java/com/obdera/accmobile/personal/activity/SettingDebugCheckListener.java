/*
 * Switch listener on SettingDebugActivity that logs each change and copies the checked state
 * straight into the static AppFlags.testMode field. The flag therefore follows the switch
 * directly.
 */
package com.obdera.accmobile.personal.activity;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppFlags;

final class SettingDebugCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingDebugActivity activity;

    SettingDebugCheckListener(SettingDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        AppFlags.testMode = isChecked;
    }
}
