/*
 * Dialog button handler for the download settings screen. It records the click and then cancels
 * the dialog, so any cancel listener set on that dialog also runs.
 */
package com.obdera.accmobile.personal.activity;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 事件监听容器 - DIALOG_CANCEL_LISTENER点击监听
 */
class DownloadDialogCancelListener implements DialogInterface.OnClickListener {
    
    final SettingDownloadMore activity;
    DownloadDialogCancelListener(SettingDownloadMore activity) {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        
        EventTracker.logDialogClick(this, dialog, which);
        
        dialog.cancel();
    }
    
}
