/*
 * Turns download commands into EventBus events for one download type. The DownloadHandler methods
 * only queue a Message on a private HandlerThread, with the status in what and the error code in
 * arg1, so every state change and event post runs on that thread in arrival order. Each handler
 * drops tasks whose resolved type differs from downloadId and posts a DownloadRequest tagged with
 * eventTag. For terminal states it also queues 100, which asks DownloadManager to report when no
 * tasks remain. Status 8 also starts the real download, whose result DownloadStatusCallback
 * reports back.
 */
package com.obdera.accmobile.app.download;

import android.annotation.SuppressLint;
import android.os.HandlerThread;
import android.os.Message;

import com.obdera.framework.util.MessageHandler;
import lib.base.core.util.os.SdkVersionUtils;
import app.download.DownloadFile;
import app.download.DownloadQueue;

import org.simple.eventbus.EventBus;

public class DownloadNotifier implements DownloadHandler {
    private HandlerThread notifyThread;
    private MessageHandler downloadHandler;
    /**
     * String form of downloadId, used as the EventBus tag so subscribers receive only this type's
     * events; DownloadStatusCallback posts with it too.
     */
    String eventTag;
    private int downloadId;
    /**
     * Queue built for this downloadId by DownloaderFactory; DownloadStatusCallback adds finished
     * files back to it.
     */
    public DownloadQueue downloader;

    public DownloadNotifier(int downloadId) {
        this.downloadId = downloadId;
        downloader = DownloaderFactory.createDownloader(downloadId);
        eventTag = String.valueOf(downloadId);
        // Messages are handled on this thread's looper, never on the caller's thread.
        notifyThread = new HandlerThread("video_notify_thread");
        notifyThread.start();
        downloadHandler = new MessageHandler(notifyThread.getLooper(), new MessageCallback(this));
    }

    /**
     * msg.what is the status code, and unlisted codes are dropped. As the download centre calls
     * them: pause (a progress report) queues 5 (onProgress), start (a finished file, status 6)
     * 8 (onFinished), cancel (a stopped task) 4 (onStopped), updateProgress -1 (onError).
     */
    void dispatchMessage(Message msg) {
        switch (msg.what) {
            case -1:
                onError(msg.obj, msg.arg1);
                break;
            case 0:
                onPaused(msg.obj);
                break;
            case 8:
                onFinished(msg.obj);
                break;
            case 4:
                onStopped(msg.obj);
                break;
            case 5:
                onProgress(msg.obj);
                break;
            case 100:
                onAllTasksFinished();
                break;
        }
    }

    /**
     * obtainMessage takes a pooled Message bound to the notifier's handler; arg1 stays 0 unless an
     * error code is passed in.
     */
    private void sendMessage(DownloadFile downloadFile, int status, int errorType) {
        Message msg = downloadHandler.obtainMessage();
        msg.what = status;
        msg.obj = downloadFile;
        msg.arg1 = errorType;
        downloadHandler.sendMessage(msg);
    }

    /**
     * The null task queued with 100 afterwards causes no problem, because that case does not read
     * obj.
     */
    private void onError(Object task, int errorType) {
        if (!isValidTask(task)) {
            return;
        }
        EventBus.getDefault().post(new DownloadRequest((DownloadFile) task, -1, errorType), eventTag);
        sendStatus(null, 100);
    }

    private void onAllTasksFinished() {
        DownloadManager.sharedInstance.notifyIfEmpty();
    }

    // 只处理属于本下载类型的任务
    private boolean isValidTask(Object task) {
        if (task == null || !(task instanceof DownloadFile))
            return false;
        DownloadFile downloadFile = (DownloadFile) task;
        if (downloadFile.getDownloadIndex() == null) {
            return false;
        }
        int currentDownloadType;
        // Only tasks whose resolved type equals downloadId pass, so a notifier built with id 2
        // ignores a file that resolves to 3.
        currentDownloadType = DownloadTypeResolver.getDownloadType(downloadFile);
        return downloadId == currentDownloadType;
    }

    /**
     * Package-private so that DownloadStatusCallback can queue 100 after a download ends; the
     * error code sent from here is always 0.
     */
    final void sendStatus(DownloadFile downloadFile, int status) {
        sendMessage(downloadFile, status, 0);
    }

    private void onStopped(Object task) {
        if (!isValidTask(task)) {
            return;
        }
        EventBus.getDefault().post(new DownloadRequest((DownloadFile) task, 4), eventTag);
        sendStatus(null, 100);

    }

    /**
     * No 100 is queued here, because the download only starts now; DownloadStatusCallback queues
     * 100 once startTask reports success or failure.
     */
    private void onFinished(Object task) {
        if (!isValidTask(task)) {
            return;
        }
        DownloadFile downloadFile = (DownloadFile) task;
        EventBus.getDefault().post(new DownloadRequest(downloadFile, 6), eventTag);
        downloader.startTask(downloadFile, new DownloadStatusCallback(this, downloadFile));

    }

    private void onPaused(Object task) {
        if (!isValidTask(task)) {
            return;
        }
        EventBus.getDefault().post(new DownloadRequest((DownloadFile) task, 0), eventTag);
        sendStatus(null, 100);

    }


    /**
     * The task leaves the queue before the event is posted, and unlike the stop and error paths no
     * 100 is queued.
     */
    private void onProgress(Object task) {
        if (!isValidTask(task)) {
            return;
        }
        DownloadFile downloadFile = (DownloadFile) task;
        downloader.removeTask(downloadFile);
        EventBus.getDefault().post(new DownloadRequest(downloadFile, 5), eventTag);
    }

    @Override
    public void start(DownloadFile downloadFile) {
        sendStatus(downloadFile, 8);
    }

    @Override
    public void updateProgress(DownloadFile downloadFile, int errorType) {
        sendMessage(downloadFile, -1, errorType);
    }

    @Override
    public void cancel(DownloadFile downloadFile) {
        sendStatus(downloadFile, 4);
    }

    @Override
    public void pause(DownloadFile downloadFile) {
        sendStatus(downloadFile, 5);

    }

    /**
     * quitSafely lets messages that are already due finish before the looper stops, while quit
     * drops all pending ones; messages sent after this are not handled.
     */
    @SuppressLint("NewApi")
    @Override
    public void release() {
        if (notifyThread != null && notifyThread.isAlive()) {
            if (SdkVersionUtils.isQuitSafelySupported()) {
                notifyThread.quitSafely();
            } else {
                notifyThread.quit();
            }
            // Nulling the field makes later calls do nothing.
            notifyThread = null;
        }
    }

}
