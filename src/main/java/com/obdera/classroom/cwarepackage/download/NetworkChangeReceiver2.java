/*
 * Reacts to broadcasts for the download service by stopping all downloads when the network is
 * unavailable or the service's download recorder asks to stop.
 */
package com.obdera.classroom.cwarepackage.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdera.framework.util.NetworkUtil;

class NetworkChangeReceiver2 extends BroadcastReceiver {
    final DownloadService service;

    NetworkChangeReceiver2(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a recorder, only network availability decides.
        boolean downloadUnInterrupt = false;
        if (service.downloadRecorder != null) {
            downloadUnInterrupt = service.downloadRecorder.shouldStop();
        }
        if (!NetworkUtil.isNetworkAvailable(context) || downloadUnInterrupt) {
            // 网络不可用，或下载记录要求停止时，停止所有任务
            service.stopAllDownloads();
        }
    }
}
