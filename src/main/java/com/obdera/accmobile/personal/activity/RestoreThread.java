/*
 * Background worker that runs DownloadRecoveryUtil.recoverDownloads with the app context. When
 * recovery returns, it sends empty message 100 to the activity's handler.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.personal.util.DownloadRecoveryUtil;

class RestoreThread extends Thread {
    final RestoreClickListener restoreClick;

    RestoreThread(RestoreClickListener restoreClick) {
        this.restoreClick = restoreClick;
    }

    @Override
    public void run() {
        DownloadRecoveryUtil.recoverDownloads(restoreClick.activity.appContext);
        restoreClick.activity.handler.sendEmptyMessage(100);
    }
}
