/*
 * Background thread that runs the blocking FileUploader.upload for the task's current file path,
 * with the given parameters and the task's progress and result callbacks.
 */
package com.obdera.accmobile.face.upload;

import java.util.Map;

class LegacyTaskUploadThread extends Thread {
    final LegacyUploadTask task;
    final Map params;

    LegacyTaskUploadThread(LegacyUploadTask task, Map params) {
        super();
        this.task = task;
        this.params = params;
    }

    @Override
    public void run() {
        FileUploader.upload(task.currentUrl, params, task.progressCallback, task.urlCallback);
    }
}
