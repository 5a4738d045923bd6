/*
 * Background worker that runs DownloadRecovery.recoverDownloads with the app context. When
 * recovery returns, it sends empty message 100 to the activity's handler.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.personal.util.DownloadRecovery;

class RestoreThreadAlt extends Thread {
    final RestoreClickListenerAlt restoreClick;

    RestoreThreadAlt(RestoreClickListenerAlt restoreClick) {
        this.restoreClick = restoreClick;
    }

    @Override
    public void run() {
        DownloadRecovery.recoverDownloads(restoreClick.activity.appContext);
        restoreClick.activity.handler.sendEmptyMessage(100);
    }
}
