package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.personal.view.ShareDialog;
import com.obdera.dlbizplayer.base.SettingWidget;

class SettingPlayMoreListener implements SettingWidget.SettingListener {

    final SettingPlayMore activity;

    SettingPlayMoreListener(SettingPlayMore activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String photo) {
        // The dialog is shown before its paths are set. The same photo path serves QQ, WeChat and
        // the upload action.
        ShareDialog shareDialog = new ShareDialog(activity.context);
        shareDialog.show();
        shareDialog.setQqSharePath(photo);
        shareDialog.setWeChatSharePath(photo);
        shareDialog.setExtraClickListener(new UploadClickListener(this, shareDialog, photo));
    }

    @Override
    public void onItemSelected(String message) {
        // A selection message also ends the loading state before it is shown.
        activity.hideLoading();
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A log or database copy to upload: offered like a picked item (share, or upload).
     */
    @Override
    public void onUploadRequest(View v, String filePath) {
        onItemClick(v, filePath);
    }

    /**
     * The upload's answer or error: shown like a selection message.
     */
    @Override
    public void onUploadResult(String result) {
        onItemSelected(result);
    }
}
