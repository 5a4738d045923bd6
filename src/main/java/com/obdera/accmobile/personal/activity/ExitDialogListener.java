/*
 * Confirm handler for the exit dialog that clears app data and the cache, closes the dialog, and
 * then runs the activity's clearTask runnable after a short delay.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class ExitDialogListener implements View.OnClickListener {
    final SettingMoreActivity activity;
    final ExitDialog dialog;

    ExitDialogListener(SettingMoreActivity settingMoreActivity, ExitDialog exitDialog) {
        this.activity = settingMoreActivity;
        this.dialog = exitDialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.clearAppData();
        this.activity.clearCache();
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // The new Handler binds to the Looper of the thread handling the click and runs clearTask
        // 500 ms later instead of immediately.
        new Handler().postDelayed(this.activity.clearTask, 500);
    }
}
