/*
 * On a failed size query the task retries with its next queued IP; on success the leftover IPs are
 * dropped.
 */
package com.obdera.dldownload.download.down;

class DownloadCallback implements DownloadTask.DownloadListener {
    final DownloadTask task;

    DownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Throwable exception) {
        task.connectNextIp(task.url);
    }

    @Override
    public void onSuccess() {
        task.ipQueue.clear();
    }
}
