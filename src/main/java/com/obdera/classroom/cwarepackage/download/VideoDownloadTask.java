/*
 * Video download task that posts progress, completion and error messages to a Handler, each tagged
 * with its DownloadIndex. It detects stalls by counting progress callbacks in which the downloaded
 * size has not grown. On completion it asks the DownloadQueue listener whether the finished file
 * is faulty before reporting success. DownloadQueueRunnable finds tasks through
 * buildRequestHeaders.
 */
package com.obdera.classroom.cwarepackage.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.DownloadQueue;
import app.download2.DownloadTask;

import java.util.HashMap;
import java.util.Map;

public class VideoDownloadTask extends DownloadTask {

    private Handler handler;
    private DownloadQueue errorListener;
    private Map<String, Object> params = null;
    /**
     * Counts throttled progress callbacks since the size last grew, and is reset to 0 on any
     * growth.
     */
    private int stallCount = 0;
    private int lastSize = 0;
    private String downloadDir = "";
    private boolean resumable = false;
    private DownloadIndex downloadIndex;
    private String courseId = "";
    private String wareId = "";

    public VideoDownloadTask(Context context, Handler handler, String url, String savePath, int threadCount,
                             String fileName, DownloadIndex downloadIndex, DownloadQueue errorListener, DownloadFile task, boolean resumable,
                             String courseId, String wareId) {
        this.context = context;
        this.downloadIndex = downloadIndex;
        this.handler = handler;
        this.taskInfo = task;
        this.url = url;
        this.savePath = savePath;
        this.resumable = resumable;
        this.courseId = courseId;
        this.wareId = wareId;
        // Only the extension is kept, matched with contains: "lesson.zip" becomes "videofile.zip",
        // "a.ccr.tmp" becomes "videofile.ccr", and "clip.mp4" becomes "videofile".
        if (fileName.contains(".zip")) {
            this.fileName = "videofile" + ".zip";
        } else if (fileName.contains(".ccr")) {
            this.fileName = "videofile" + ".ccr";
        } else {
            this.fileName = "videofile";
        }
        this.threadCount = threadCount;
        this.errorListener = errorListener;
    }

    @Override
    public void onProgress() throws Exception {
        if (downloadSize > lastSize) {
            stallCount = 0;
            lastSize = downloadSize;
        }
        if (!paused) {
            if (!handler.hasMessages(5) && percent < 100) {
                // 下载大小长时间不变时判定为下载停滞
                stallCount++;
                params = new HashMap<>();
                // lastSize has just been synced on growth, so this mainly tests the counter: the
                // 601st counted callback in a row without growth sends code -1 with errorType 12
                // and stops the task.
                if (lastSize == downloadSize && stallCount > 600) {
                    params.put("errorType", 12);
                    sendMessage(params, -1);
                    keepRunning = false;
                    setPaused(true);
                } else {
                    params.put("downloadSize", downloadSize);
                    params.put("size", getFileSize());
                    params.put("percent", percent);
                    sendMessage(params, 5);
                }
            }
        } else {
            keepRunning = false;
        }

        // Completion is reported as code 8, unless the listener flags the target file, which turns
        // it into code -1 with errorType 11; in both cases the task stops and pauses.
        if (downloadSize >= getFileSize()) {
            params = new HashMap<>();
            params.put("downloadSize", downloadSize);
            params.put("size", getFileSize());
            boolean downError = false;
            if (errorListener != null) {
                downError = errorListener.isDownloadError(targetFile, downloadIndex);
            }
            if (downError) {
                params.put("errorType", 11);
                sendMessage(params, -1);
            } else {
                sendMessage(params, 8);
            }
            keepRunning = false;
            setPaused(true);
        }
    }

    @Override
    public void onReady() {
        if (errorListener != null) {
            // Passes the total size to the listener before the first progress message.
            errorListener.updateSize(downloadIndex, getFileSize());
        }
        if (!handler.hasMessages(5)) {
            params = new HashMap<>();
            params.put("downloadSize", downloadSize);
            params.put("size", getFileSize());
            params.put("percent", percent);
            sendMessage(params, 5);
        }
    }

    /**
     * Returns the task's DownloadIndex; DownloadQueueRunnable compares it with the finished
     * entry's index to remove this task.
     */
    public DownloadIndex buildRequestHeaders() {
        return downloadIndex;
    }

    private void sendMessage(Map<String, Object> obj, int msgCode) {
        if (obj == null) {
            return;
        }
        Message msg = new Message();
        msg.what = msgCode;
        // Every message gets the downloadIndex added here, so a receiver can tell which task sent
        // it.
        obj.put("downloadIndex", downloadIndex);
        msg.obj = obj;
        handler.sendMessage(msg);
    }

}
