/*
 * Finishes a download click after the storage permission request. When permission is granted, it
 * calls onDownloadClick on the AudioServiceManager listener if one is set. When it is denied, it
 * shows a short failure toast if the view still has a context.
 */
package com.obdera.dlbizplayer.audio;

import android.widget.Toast;

import app.resource3.StringRes;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.briderix.base.audio.AudioServiceManager;

class StoragePermissionCallback implements PermissionCallback {
    final BizAudioPlayerView view;

    StoragePermissionCallback(BizAudioPlayerView view) {
        this.view = view;
    }

    @Override
    public void onDenied() {
        if (view.context != null) {
            Toast.makeText(view.context, StringRes.player_request_storage_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGranted() {
        if (AudioServiceManager.getInstance().listener != null) {
            AudioServiceManager.getInstance().listener.onDownloadClick();
        }
    }
}
