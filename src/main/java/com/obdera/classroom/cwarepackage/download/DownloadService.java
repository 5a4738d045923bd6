/*
 * Runs file downloads described by DownloadState and mirrors their progress to a notification and
 * to local broadcasts on the com.obdera.frame.downloadUpdate action. startDownload takes
 * DownloadState's current task, checks path, URL, network and free space, and starts a
 * VideoDownloadTask that is given progressHandler. Completion (what 8) and errors (what -1, or
 * codes 13, 14 and 15 raised in startDownload) both end by asking DownloadState's controller for
 * its tasks, which moves the queue on. Clients pause one task by sending cmd 4 on the same local
 * action, and onDestroy goes through stopAllDownloads.
 */
package com.obdera.classroom.cwarepackage.download;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import app.base.classroom.R;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.DownloadNotifier;
import app.download.DownloadQueue;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多任务下载Service
 */
public class DownloadService extends Service {
    private Context context;
    // 用户控制及刷新ui的广播
    private LocalBroadcastManager broadcastManager;
    // 接收下载器发来的进度消息
    private DownloadProgressHandler progressHandler;
    // 接收客户端暂停等命令
    private DownloadCancelReceiver cancelReceiver;
    // 网络状态变化action为ConnectivityManager.CONNECTIVITY_ACTION
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver2(this);
    // 下载任务
    List<VideoDownloadTask> tasks;
    // notification
    private DownloadNotifier notification;
    // 正在下载文件名
    private String fileName;
    /**
     * Starts at 4 so the first progress message already crosses the threshold: 4 becomes 5, the
     * size is written and the counter resets to 0, after which every fifth message writes again.
     */
    private int updateCounter = 4;
    DownloadQueue downloadRecorder;
    private DownloadControllerBase nextBatch;
    DownloadFile currentTask;
    /**
     * Default only; onCreate replaces it with DownloadState.getThreadCount().
     */
    private int threadCount = 4;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        cancelReceiver = new DownloadCancelReceiver();
        this.progressHandler = new DownloadProgressHandler();
        tasks = new ArrayList<VideoDownloadTask>();
        this.downloadRecorder = DownloadState.getListener();
        this.threadCount = DownloadState.getThreadCount();
        this.notification = DownloadNotifier.getInstance(context, DownloadState.getServiceClass(), "下载",
                R.drawable.ic_launcher);
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
        registerReceivers();
        // Started only after the receivers, handler and state fields are set up.
        new Thread(new DownloadQueueRunnable(this)).start();
    }

    @Override
    public void onDestroy() {
        stopAllDownloads();
        broadcastManager.unregisterReceiver(cancelReceiver);
        unregisterReceiver(networkReceiver);
        cancelReceiver = null;
        networkReceiver = null;
        notification.startNotify();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 注册控制广播和网络监听广播
     */
    private void registerReceivers() {
        // 控制下载广播如取消下载
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obdera.frame.downloadUpdate");
        broadcastManager.registerReceiver(cancelReceiver, filter);
        // 网络监听
        IntentFilter networkFilter = new IntentFilter();
        // 监听网络变化的广播
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkFilter);
    }

    /**
     * 开始下载
     */
    final void startDownload() {
        // This local shadows the currentTask field, which this method does not assign.
        DownloadFile currentTask = DownloadState.getCurrentTask();
        if (currentTask != null) {
            DownloadIndex downloadIndex = currentTask.getDownloadIndex();
            String downloadUrl = currentTask.getDownloadUrl();
            String path = currentTask.getDownloadPath();
            FileUtils.makeDirs(path);
            Logger.info("DownloadService", "开始下载文件时path=" + path);
            // A missing path or URL ends the task with code 14 through handleError, which also
            // moves the queue on.
            if (StringUtils.isEmpty(path) || StringUtils.isEmpty(downloadUrl)) {
                Logger.info("DownloadService", "下载出错并发送消息，path=" + path + ";downloadUrl=" + downloadUrl);
                handleError(downloadIndex, 14);
                return;
            }
            fileName = currentTask.getFileName();
            // For example, a URL ending in /files/lesson1.mp4?token=x gives lesson1.mp4.
            if ((fileName == null) || "".equals(fileName)) {// 如果无文件名，则产生文件名
                fileName = fileNameFromUrl(downloadUrl);
            }
            boolean hasMoreTask = false;
            if (downloadRecorder != null) {
                hasMoreTask = downloadRecorder.hasTasks();
            }
            // If there is no network, or the recorder reports hasTasks(), nothing starts; running
            // downloads are paused and the queue cleared instead.
            if (!NetworkUtil.isNetworkAvailable(context) || hasMoreTask) {
                Logger.info("DownloadService", "判断网络不满足条件取消和暂停所有下载");
                stopAllDownloads();
                return;
            }
            // Space is checked only after the network test; a shortfall ends the task with code
            // 15.
            boolean isEnough = StorageUtils.hasEnoughSpace(path, 300);
            if (!isEnough) {
                Logger.info("DownloadService", "下载出错并发送消息，path=" + path + ";downloadUrl=" + downloadUrl);
                handleError(downloadIndex, 15);
                return;
            }
            VideoDownloadTask fileDownloader = new VideoDownloadTask(context, progressHandler, downloadUrl, path,
                    threadCount, fileName, downloadIndex, downloadRecorder, currentTask, DownloadState.isRunning(),
                    DownloadState.getSavePath(), DownloadState.getFileName());
            // Every started downloader stays in tasks, the list that stopAllDownloads, handleError
            // and the cancel receiver scan when pausing.
            tasks.add(fileDownloader);
            try {
                fileDownloader.download();// 开始下载
            } catch (Exception e) { // 下载出现异常
                Logger.error("DownloadService", "fileDownloader.download()执行出现异常：" + e.toString());
                e.printStackTrace();
                // A synchronous failure in download() closes the task's file service and reports
                // code 13.
                fileDownloader.closeFileService();
                handleError(downloadIndex, 13);// 处理下载失败的逻辑
                return;
            }
        }
    }

    /**
     * 停止所有下载
     */
    final void stopAllDownloads() {
        List<DownloadFile> taskList = DownloadState.getQueue();
        // With an empty queue nothing happens, not even pausing downloaders; otherwise every
        // downloader in tasks is paused, not just the current one, before the queue is cleared and
        // the controller asked for tasks.
        if ((taskList != null) && (taskList.size() > 0)) {
            DownloadFile task = DownloadState.getCurrentTask();
            if (task != null && tasks != null) {// 停止当前任务
                for (VideoDownloadTask fileDownloader : tasks) {
                    fileDownloader.setPaused(true);
                }
            }
            DownloadState.clearQueue();
            nextBatch = DownloadState.getController();
            nextBatch.getTasks();

        }
    }

    /**
     * 处理下载失败
     * 
     * @param downloadIndex
     * @param errorType
     */
    private void handleError(DownloadIndex downloadIndex, int errorType) {
        // Pauses each downloader whose buildRequestHeaders() result equals the failed index, then
        // always advances through the controller.
        if (tasks != null) {
            for (VideoDownloadTask fileDownloader : tasks) {
                DownloadIndex index = fileDownloader.buildRequestHeaders();
                if (index != null) {
                    if (index.equals(downloadIndex)) {
                        fileDownloader.setPaused(true);
                    }
                }
            }
        }
        nextBatch = DownloadState.getController();
        nextBatch.getTasks();
    }

    /**
     * 接收下载器发来的消息，跟新通知栏
     */
    @SuppressLint("HandlerLeak")
    private class DownloadProgressHandler extends Handler {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            // Every message must carry a map holding downloadIndex, since it is read before the
            // switch.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            DownloadIndex downloadIndex = (DownloadIndex) map.get("downloadIndex");
            switch (msg.what) {
            case 5:
                int downloadSize = (Integer) map.get("downloadSize");
                int size = (Integer) map.get("size");
                int percent = (Integer) map.get("percent");
                notification.updateProgress(percent, fileName);
                // Strictly greater: with size 1000, a downloadSize of 1001 broadcasts cmd 8, while
                // exactly 1000 still takes the normal progress branch. This branch only informs
                // clients; the recorder and queue are advanced by a what 8 message.
                if (downloadSize > size) {// 如果下载的大小超过了整个文件的大小就是下载结束
                    Logger.info("DownloadService", "下载中发现下载文件大小>=文件大小");
                    intent.setAction("com.obdera.frame.downloadUpdate");
                    intent.putExtra("cmd", 8); // 通知客户端下载完成
                    intent.putExtra("downloadIndex", downloadIndex);
                    broadcastManager.sendBroadcast(intent);
                } else {// 继续正常下载
                    DownloadFile task = DownloadState.getCurrentTask();
                    // DownloadState must have a current task here; its size is updated on every
                    // message while the recorder write is throttled by updateCounter.
                    task.setDownloadSize(downloadSize);
                    if (downloadRecorder != null) {
                        updateCounter++;
                        if (updateCounter > 4) {
                            downloadRecorder.updateDownloadedSize(downloadIndex, downloadSize);
                            updateCounter = 0;
                        }
                    }
                    intent.setAction("com.obdera.frame.downloadUpdate");
                    intent.putExtra("cmd", 5);
                    intent.putExtra("downloadIndex", downloadIndex);
                    intent.putExtra("downloadSize", downloadSize);
                    intent.putExtra("size", size);
                    intent.putExtra("percent", percent);
                    broadcastManager.sendBroadcast(intent);
                }
                break;
            case 8: // 下载完成
                if (downloadRecorder != null) {
                    downloadRecorder.updateDownloadFinished(downloadIndex);
                }
                // Once the finish is recorded, the controller is asked for the next tasks.
                nextBatch = DownloadState.getController();
                nextBatch.getTasks();
                break;
            case -1: // 下载失败
                int errorType = (Integer) map.get("errorType");
                handleError(downloadIndex, errorType);
                break;

            default:
                break;
            }
        }
    }

    /**
     * 接收外部停止下载广播命令，取消或暂停下载
     */
    final class DownloadCancelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The service's own progress broadcasts use this action on the same manager and arrive
            // here too; only cmd 4 acts, and a missing cmd reads as -1 and is ignored.
            int cmd = intent.getIntExtra("cmd", -1);
            switch (cmd) {
            case 4:
                DownloadIndex index = (DownloadIndex) intent.getSerializableExtra("downloadIndex");
                if (tasks != null) {
                    for (VideoDownloadTask fileDownloader : tasks) {
                        DownloadIndex ri = fileDownloader.buildRequestHeaders();
                        if (ri != null) {
                            if (ri.equals(index)) {
                                fileDownloader.setPaused(true);
                                // Stops at the first matching downloader.
                                break;
                            }
                        }

                    }
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * 获取该下载文件名
     * 
     * @param downloadUrl
     *            下载链接
     * @return 文件名
     */
    private String fileNameFromUrl(String downloadUrl) {
        // Takes the text after the last slash, or the whole string when there is none, then cuts
        // at the first question mark.
        String name = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        if (name.contains("?")) {
            int n = name.indexOf("?");
            name = name.substring(0, n);
        }
        return name;
    }
}
