/*
 * Persists this settings switch as the HTTPS flag in AppPreferences after logging the change.
 */
package com.obdera.accmobile.personal.activity;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;

class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingMoreActivity activity;
    PreferenceCheckListener(SettingMoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        // Checked stores true and unchecked stores false, so every toggle overwrites the stored
        // flag.
        if (isChecked) {
            AppPreferences.getInstance().setHttps(true);
        } else {
            AppPreferences.getInstance().setHttps(false);
        }
    }
}
