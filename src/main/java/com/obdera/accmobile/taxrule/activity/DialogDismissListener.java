/*
 * Dialog button handler that records the tap and dismisses the dialog it was built with. The
 * activity reference is stored but not read.
 */
package com.obdera.accmobile.taxrule.activity;

import android.app.Dialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DialogDismissListener implements View.OnClickListener {
    final ClassesListActivity activity;
    final Dialog dialog;

    DialogDismissListener(ClassesListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.dialog.dismiss();
    }
}
