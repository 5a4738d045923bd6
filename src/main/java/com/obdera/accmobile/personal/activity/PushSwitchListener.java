/*
 * Checked-change handler for the push switch in SettingMainActivity that saves the choice and
 * starts or stops the push service to match it.
 */
package com.obdera.accmobile.personal.activity;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;

import app.push.service.PushManager;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingMainActivity activity;

    PushSwitchListener(SettingMainActivity settingMainActivity) {
        this.activity = settingMainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EventTracker.logCheckedChange(this, compoundButton, isChecked);
        // Turning push on also initializes PushManager with the activity context and calls
        // reportVersion; turning it off only saves false and stops push, without reporting
        // anything.
        if (isChecked) {
            AppPreferences.getInstance().setReceiveMsg(true);
            PushManager.getInstance().init(this.activity.context);
            this.activity.reportVersion();
            return;
        }
        AppPreferences.getInstance().setReceiveMsg(false);
        PushManager.getInstance().stopPush(this.activity.context);
    }
}
