/*
 * Dismisses a cancelled dialog and sets canShake on the owning ShakeActivity back to true, so
 * later shakes are accepted again.
 */
package com.obdera.accmobile.home.activities.shake;

import android.content.DialogInterface;

class ExitDialogCancelListener implements DialogInterface.OnCancelListener {
    final ShakeActivity activity;
    ExitDialogCancelListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.canShake = true;
    }
}
