/*
 * Confirm handler for the upload ShareDialog in SettingMoreActivity. It dismisses the dialog,
 * shows the loading view with an uploading label, then starts uploading the file at the stored
 * path.
 */
package com.obdera.accmobile.personal.activity;

import android.app.Dialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.view.ShareDialog;

class UploadConfirmListener implements View.OnClickListener {
    final SettingMoreActivity activity;
    final ShareDialog dialog;
    final String path;

    UploadConfirmListener(SettingMoreActivity settingMoreActivity, ShareDialog shareDialog, String path) {
        this.activity = settingMoreActivity;
        this.dialog = shareDialog;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The label is set only when loadingView exists, but showLoadingView and uploadFile run
        // either way.
        if (this.activity.loadingView != null) {
            this.activity.loadingView.setLoadingText("正在上传");
        }
        this.activity.showLoadingView();
        this.activity.uploadFile(this.path);
    }
}
