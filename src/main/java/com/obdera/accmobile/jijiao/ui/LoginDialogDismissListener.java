/*
 * Closes LoginActivity's listDialog when the bound view is clicked, after recording the click with
 * EventTracker.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LoginDialogDismissListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.listDialog.dismiss();
    }
}
