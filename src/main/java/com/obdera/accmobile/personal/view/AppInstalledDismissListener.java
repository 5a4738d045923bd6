/*
 * Handles the negative button of the launch prompt that MoreAppDialogHelper shows for an app that
 * is already installed, logging the click through EventTracker before dismissing the dialog.
 */
package com.obdera.accmobile.personal.view;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 关闭已安装应用的弹窗
 */
class AppInstalledDismissListener implements DialogInterface.OnClickListener {
    final MoreAppDialogHelper owner;

    AppInstalledDismissListener(MoreAppDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        EventTracker.logDialogClick(this,dialogInterface,which);
        dialogInterface.dismiss();
    }
}
