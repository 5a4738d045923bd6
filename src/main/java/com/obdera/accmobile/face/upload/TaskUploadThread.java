/*
 * Runs the blocking FileUploader.upload off the calling thread for the task's current file, using
 * its progress and result callbacks.
 */
package com.obdera.accmobile.face.upload;

import java.util.Map;

class TaskUploadThread extends Thread {
    final UploadTask task;
    final Map params;

    TaskUploadThread(UploadTask task, Map params) {
        super();
        this.task = task;
        this.params = params;
    }

    @Override
    public void run() {
        FileUploader.upload(task.currentUrl, params, task.progressCallback, task.urlCallback);
    }
}
