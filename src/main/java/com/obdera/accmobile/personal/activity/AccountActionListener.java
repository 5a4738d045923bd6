/*
 * Click handler for SettingMoreActivity that logs the click and then picks one of two uploads
 * based on the text given at construction.
 */
package com.obdera.accmobile.personal.activity;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AccountActionListener implements View.OnClickListener {
    final SettingMoreActivity activity;
    final String text;

    AccountActionListener(SettingMoreActivity settingMoreActivity, String text) {
        this.activity = settingMoreActivity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // A null or empty text triggers uploadLog; any other value, even whitespace, triggers
        // uploadPlayerRecord.
        if (TextUtils.isEmpty(this.text)) {
            this.activity.uploadLog();
        } else {
            this.activity.uploadPlayerRecord();
        }
    }
}
