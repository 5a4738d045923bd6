/*
 * Download task that reports to a Handler through Message objects carrying a map. While running it
 * sends code 5 with the current percent. Once the downloaded size reaches the file size it sends
 * code 11 with an empty map, then stops and pauses itself.
 */
package com.obdera.classroom.cwarepackage.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.download2.DownloadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：通知用户当前的ware下载状态
 */
public class ProgressDownloadTask extends DownloadTask {
    private Handler handler;
    private Map<String, Object> params = null;

    public ProgressDownloadTask(String url, String savePath, String name,
                                int threadNum, Handler handler, Context context) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.savePath = savePath;
        this.fileName = name;
        this.threadCount = threadNum;
    }

    @Override
    public void onProgress() throws Exception {
        if (!paused) {
            // A progress message goes out only when no code-5 message is still waiting in the
            // handler, so at most one update is pending at a time, and none is sent at 100
            // percent.
            if (!handler.hasMessages(5) && percent < 100) {
                params = new HashMap<>();
                params.put("percent", percent);
                sendMessage(params, 5);
            }
        } else {
            // Once paused, the task clears keepRunning instead of reporting.
            keepRunning = false;
        }

        if (downloadSize >= getFileSize()) {
            params = new HashMap<>();
            sendMessage(params, 11);
            keepRunning = false;
            setPaused(true);
        }
    }

    @Override
    public void onReady() {
        // Sends the starting percent under the same one-pending-message rule as onProgress.
        if (!handler.hasMessages(5)) {
            params = new HashMap<>();
            params.put("percent", percent);
            sendMessage(params, 5);
        }
    }

    private void sendMessage(Map<String, Object> obj, int msgCode) {
        if (obj == null) {
            return;
        }
        Message msg = new Message();
        msg.what = msgCode;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
