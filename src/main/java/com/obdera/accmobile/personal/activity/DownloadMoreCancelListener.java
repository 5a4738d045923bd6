/*
 * Dialog button handler used with SettingDownloadMore. It passes the listener, dialog and button
 * index to EventTracker, then cancels the dialog whichever button was pressed.
 */
package com.obdera.accmobile.personal.activity;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class DownloadMoreCancelListener implements DialogInterface.OnClickListener {
    final SettingDownloadMore activity;

    DownloadMoreCancelListener(SettingDownloadMore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.cancel();
    }
}
