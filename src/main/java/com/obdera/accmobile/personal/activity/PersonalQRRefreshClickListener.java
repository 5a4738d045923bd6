/*
 * Click handler that records the click with EventTracker and then calls the activity's
 * startSignResultActivity.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PersonalQRRefreshClickListener implements View.OnClickListener {
    final PersonalQRActivity activity;

    PersonalQRRefreshClickListener(PersonalQRActivity personalQRActivity) {
        this.activity = personalQRActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.startSignResultActivity();
    }
}
