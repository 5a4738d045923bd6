/*
 * Dialog button handler that records the tap, starts the login flow from the class list activity's
 * context and then dismisses the dialog it was built with.
 */
package com.obdera.accmobile.taxrule.activity;

import android.app.Dialog;
import android.view.View;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DialogCallListener implements View.OnClickListener {
    final ClassesListActivity activity;
    final Dialog dialog;

    DialogCallListener(ClassesListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        LoginUtils.startLogin(this.activity.context);
        this.dialog.dismiss();
    }
}
