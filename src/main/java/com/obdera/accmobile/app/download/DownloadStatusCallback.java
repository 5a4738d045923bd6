/*
 * Result listener handed to downloader.startTask by DownloadNotifier's finish path. On failure it
 * posts status -1 with error code 1006, and on success it puts the file back into the notifier's
 * queue and posts 8. Either way it removes the task from DownloadManager and queues 100, so the
 * manager checks whether any task remains.
 */
package com.obdera.accmobile.app.download;

import org.simple.eventbus.EventBus;

import app.download.DownloadCallback;
import app.download.DownloadFile;

class DownloadStatusCallback implements DownloadCallback {
    final DownloadNotifier notifier;
    final DownloadFile downloadFile;

    DownloadStatusCallback(DownloadNotifier notifier, DownloadFile downloadFile) {
        this.notifier = notifier;
        this.downloadFile = downloadFile;
    }

    @Override
    public void onError(String failMsg, String errCode) {
        EventBus.getDefault().post(new DownloadRequest(downloadFile, -1, 1006), notifier.eventTag);
        DownloadManager.sharedInstance.removeTask(downloadFile);
        notifier.sendStatus(null, 100);
    }

    @Override
    public void onSuccess() {
        notifier.downloader.addTask(downloadFile);
        EventBus.getDefault().post(new DownloadRequest(downloadFile, 8), notifier.eventTag);
        DownloadManager.sharedInstance.removeTask(downloadFile);
        notifier.sendStatus(null, 100);
    }
}
