/*
 * Click listener that records the click with ClickTracker and then finishes PersonalQRActivity,
 * closing that screen.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class PersonalQRClickListener implements View.OnClickListener {
    final PersonalQRActivity activity;

    PersonalQRClickListener(PersonalQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.finish();
    }
}
