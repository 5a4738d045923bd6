/*
 * Opens the rename screen for the selected file and closes the download dialog. The new name comes
 * back through OnlinePreviewActivity.onActivityResult, which reopens the dialog.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OnlinePreviewRenameClickListener implements View.OnClickListener {

    final OnlinePreviewActivity activity;

    OnlinePreviewRenameClickListener(OnlinePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(this.activity, FileRenameActivity.class);
        intent.putExtra("data_free_fileName", this.activity.fileName);
        // Request code 100 is the value onActivityResult checks before taking the returned name.
        this.activity.startActivityForResult(intent, 100);
        //打开重命名页面后，关闭下载弹框
        if (this.activity.bottomDialog != null) {
            this.activity.bottomDialog.dismiss();
        }
    }
}
