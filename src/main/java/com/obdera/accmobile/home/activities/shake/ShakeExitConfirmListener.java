/*
 * Confirm button handler for the exit dialog on ShakeActivity. It dismisses the dialog, sets
 * canShake back to true, and opens the login screen through LoginUtils, passing -1 as the second
 * argument.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.LoginUtils;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class ShakeExitConfirmListener implements View.OnClickListener {
    final ExitDialog dialog;

    final ShakeActivity activity;

    ShakeExitConfirmListener(ShakeActivity activity, ExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.dismiss();
        this.activity.canShake = true;
        LoginUtils.startLoginActivity(this.activity.getApplicationContext(), -1);
    }
}
