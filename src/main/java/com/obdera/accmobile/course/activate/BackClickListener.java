/*
 * Handles the title finish button. While an import runs it shows the activity's exit confirmation;
 * otherwise it finishes with RESULT_CANCELED, matching onBackPressed.
 */
package com.obdera.accmobile.course.activate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {

    final ActivationActivity activity;

    BackClickListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.importing) {
            activity.showExitDialog();
        } else {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
    }
}
