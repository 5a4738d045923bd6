/*
 * Click handler that reports the tap and starts MainActivity from the screen's context, passing an
 * int extra under the key "target" with the value 2.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.MainActivity;

class OpenMainClickListener implements android.view.View.OnClickListener {

    final ContinueStudyInfoFillIn activity;

    OpenMainClickListener(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intentToMainActivity = new Intent(activity.context, MainActivity.class);
        intentToMainActivity.putExtra("target", 2);
        // No intent flags are set, so MainActivity is launched with default behaviour.
        activity.context.startActivity(intentToMainActivity);
    }
}
