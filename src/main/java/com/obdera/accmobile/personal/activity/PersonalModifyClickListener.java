/*
 * Click listener that records the click with ClickTracker and then finishes
 * PersonalModifyActivity, closing that screen.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class PersonalModifyClickListener implements View.OnClickListener {
    final PersonalModifyActivity activity;

    PersonalModifyClickListener(PersonalModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        activity.finish();
    }
}
