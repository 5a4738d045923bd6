/*
 * Handles the storage permission result for screenshots. On grant it calls the view's
 * captureScreenshot; on denial it shows a short toast with the failure string, which is skipped
 * when the view has no appContext.
 */
package com.obdera.briderix.base.video;

import android.widget.Toast;

import app.resource3.StringRes;
import com.obdera.dlpermison.permison.callback.PermissionCallback;

class StoragePermissionCallback implements PermissionCallback {
    final VideoPlayerView playerView;

    StoragePermissionCallback(VideoPlayerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void onPermissionDenied() {
        if (playerView.appContext != null) {
            Toast.makeText(playerView.appContext,
                    StringRes.player_request_storage_fail, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onPermissionGranted() {
        playerView.captureScreenshot();
    }
}
