/*
 * Click listener built with a fixed flag. Each click is tracked and reported to StatisticsHelper.
 * With the flag set, it posts the activity's clearTask on countdownTimer after 500 ms; otherwise
 * it cancels the activity's exitDialog. A null timer or dialog is skipped.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.core.analytics.StatisticsHelper;

class SettingMoreToggleListener implements View.OnClickListener {
    final SettingMoreActivity activity;
    final boolean enabled;

    SettingMoreToggleListener(SettingMoreActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        StatisticsHelper.report();
        if (this.enabled) {
            if (activity.countdownTimer != null) {
                activity.countdownTimer.postDelayed(activity.clearTask, 500L);
            }
        } else if (activity.exitDialog != null) {
            activity.exitDialog.cancel();
        }
    }
}
