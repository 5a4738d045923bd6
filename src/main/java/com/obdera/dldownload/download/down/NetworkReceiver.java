/*
 * On each broadcast it receives, cancels all downloads in the service when the device has no
 * connection or the service reports that the network should pause downloads.
 */
package com.obdera.dldownload.download.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AppGlobals;
import com.obdera.framework.util.NetworkUtil;

class NetworkReceiver extends BroadcastReceiver {
    final DownloadService service;

    NetworkReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean shouldPause = service.shouldPauseOnNetwork();
        if (!NetworkUtil.isConnected(AppGlobals.getApplicationContext()) || shouldPause) {
            service.cancelAllDownloads();
        }
    }
}
