/*
 * Turns failures of the size query into task callbacks: a socket timeout becomes error code 1004,
 * and any other failure passes the task's URL to onFileChecked with false. Success needs no action
 * here, because startDownload continues the download itself.
 */
package app.download2;

import com.obdera.framework.log.Logger;

import java.net.SocketTimeoutException;

class DownloadErrorForwarder implements DownloadTask.DownloadListener {
    final DownloadTask task;

    DownloadErrorForwarder(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override // app.download2.DownloadTask.DownloadListener
    public void onSuccess() {
    }

    @Override // app.download2.DownloadTask.DownloadListener
    public void onFailure(Throwable throwable) {
        throwable.printStackTrace();
        Logger.debug("DownloadService", "connect onFailed:");
        if (throwable != null && (throwable instanceof SocketTimeoutException)) {
            this.task.onError(1004);
            return;
        }
        DownloadTask downloadTask = this.task;
        downloadTask.onFileChecked(downloadTask.url, false);
    }
}
