/*
 * Cancel button handler for the exit dialog on ShakeActivity. It dismisses the dialog and sets
 * canShake back to true, so shakes are accepted again.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class ShakeExitCancelListener implements View.OnClickListener {
    final ExitDialog dialog;

    final ShakeActivity activity;

    ShakeExitCancelListener(ShakeActivity activity, ExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.dismiss();
        this.activity.canShake = true;
    }
}
