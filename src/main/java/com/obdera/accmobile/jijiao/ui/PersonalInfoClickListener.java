/*
 * Logs the tap on the personal-info screen, then opens the activity's avatar picker through
 * showAvatarPicker.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PersonalInfoClickListener implements View.OnClickListener {

    final PersonalInfoActivity activity;

    PersonalInfoClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.showAvatarPicker();
    }
}
