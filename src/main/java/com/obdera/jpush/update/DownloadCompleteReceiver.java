package com.obdera.jpush.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Told by the system download manager that a download finished: when it is the service's update
 * package, its notification goes away, the installer opens and the service stops.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

    final UpdateDownAppService service;

    DownloadCompleteReceiver(UpdateDownAppService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        if (id == -1L || id != service.downloadId || service.downloadManager == null) {
            return;
        }
        service.cancelNotification();
        Uri apk = service.downloadManager.getUriForDownloadedFile(id);
        if (apk != null) {
            service.openApk(apk);
        }
        service.stopSelf();
    }
}
