/*
 * Downloads DownloadManager's tasks one at a time in the background and reports on the local
 * broadcast action "com.obdera.accmobile.jijiao.download". A worker thread started in onCreate
 * takes the head of the task list, makes it the current task and runs downloadNext, which checks
 * the task and hands it to a FileDownloader; it then finishes the task and removes its downloader,
 * repeating until the list is empty and the service stops itself. DownloadHandler turns downloader
 * messages (5 progress, 8 done, -1 error) into notification updates, saved progress and
 * rebroadcasts with the same cmd codes. A cmd 4 broadcast stops one downloader, and losing the
 * network or being paused calls pauseAll.
 */
package com.obdera.accmobile.jijiao.download;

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

import com.obdera.accmobile.R;
import com.obdera.download.model.DownloadIndex;
import com.obdera.download.model.DownloadTask;
import com.obdera.download.model.ProgressListener;
import com.obdera.classroom.cwarepackage.download.FileDownloader;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JijiaoDownloadService extends Service {
    /**
     * 默认线程数为4
     */
    private static final int DEFAULT_THREAD_NUM = 4;
    /**
     * Created in onCreate on the main thread, so messages sent from downloader threads are handled
     * there.
     */
    private DownloadHandler progressHandler;
    /**
     * A CopyOnWriteArrayList because the worker thread adds and removes entries while main-thread
     * code iterates; each loop walks a snapshot, so removing during a for-each does not throw.
     */
    private List<FileDownloader> downloaders;
    private CommandReceiver commandReceiver;
    private TaskQueue taskQueue;
    private ProgressListener progressListener;
    private Context appContext;
    private LocalBroadcastManager localBroadcastManager;
    private DownloadNotification notification;
    /**
     * Starts at 4 so the first progress message saves at once: 4 becomes 5, above 4, so it saves
     * and resets to 0; after that every fifth message saves.
     */
    private int progressCounter = 4;
    /**
     * Name of the file being downloaded, set in downloadNext and shown in each notification
     * update.
     */
    private String fileName;
    private int threadCount = DEFAULT_THREAD_NUM;
    /**
     * Written by the worker thread and read by notifyError when it requeues a task.
     */
    private DownloadTask currentTask;

    /**
     * Listens for CONNECTIVITY_ACTION; a change that leaves the device connected and not paused
     * does nothing.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isPause = false;
            if (progressListener != null) {
                isPause = progressListener.isPaused();
            }
            if (!NetworkUtil.isConnected(context) || isPause) {
                pauseAll();// 用户暂停或网络中断则停止所有下载
            }
        }

    };

    /**
     * 收到下载命令的广播接收器
     */
    final class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int cmd = intent.getIntExtra("cmd", -1);// 如果不能获取命令就返回-1
            switch (cmd) {
            // Only cmd 4 is acted on: it stops the first downloader whose index equals the one
            // sent and ends the scan. The service's own broadcasts use the same action with cmd 0,
            // 5, 8 and -1 and fall through here.
            case 4:
                DownloadIndex index = (DownloadIndex) intent
                        .getSerializableExtra("downloadIndex");
                if (downloaders != null) {
                    for (FileDownloader downloader : downloaders) {
                        if (downloader.getDownloadIndex().equals(index)) {
                            downloader.setStop(true);
                            return;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 接收下载消息的通道
     */
    private class DownloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            // msg.obj must be a Map holding "downloadIndex"; the Integer values read in each case
            // are unboxed, so a missing one throws NullPointerException.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            DownloadIndex index = (DownloadIndex) map.get("downloadIndex");
            switch (msg.what) {
            case 5: // 下载中
                int fileSize = (Integer) map.get("downloadSize");
                int totalSize = (Integer) map.get("size");
                int percent = (Integer) map.get("percent");
                // The notification is updated before the size check, so an overflowing report
                // still moves it.
                notification.update(percent, fileName); // 更新通知栏
                // A downloaded size above the total, say 1050 of 1000, is broadcast as cmd 8
                // instead of progress, and neither the current task's size nor the saved progress
                // is updated.
                if (fileSize > totalSize) {
                    Logger.info("JijiaoDownloadService", "下载中发现下载文件大小>=文件大小");
                    intent.setAction("com.obdera.accmobile.jijiao.download");
                    intent.putExtra("cmd", 8);
                    intent.putExtra("downloadIndex", index);
                    localBroadcastManager.sendBroadcast(intent);
                    break;
                }
                // Keeps the shared current task's size in step with each report.
                DownloadManager.getCurrentTask().setDownloadSize(fileSize);
                if (progressListener != null) {
                    progressCounter++;
                    if (progressCounter > 4) {
                        // 同步更新进度
                        progressListener.saveProgress(index, fileSize);
                        progressCounter = 0;
                    }
                }

                // 更新APP页面
                intent.setAction("com.obdera.accmobile.jijiao.download");
                intent.putExtra("cmd", 5); // 下载中
                intent.putExtra("downloadIndex", index);
                intent.putExtra("downloadSize", fileSize);
                intent.putExtra("size", totalSize);
                intent.putExtra("percent", percent);
                localBroadcastManager.sendBroadcast(intent);
                break;
            case 8: // 下载完成
                // Completion tells the listener, drops the index from the queue, clears the
                // notification and then broadcasts cmd 8.
                if (progressListener != null) {
                    progressListener.onFinished(index);
                }
                taskQueue = DownloadManager.getTaskQueue();
                taskQueue.getIndexes().remove(index);
                notification.cancel();

                // 更新APP的ui
                intent.setAction("com.obdera.accmobile.jijiao.download");
                intent.putExtra("cmd", 8); // 完成下载
                intent.putExtra("downloadIndex", index);
                localBroadcastManager.sendBroadcast(intent);
                break;
            case -1: // 下载异常
                int errorType = (Integer) map.get("errorType");
                notifyError(index, errorType); // 下载发生错误

                break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appContext = this;
        commandReceiver = new CommandReceiver(); // 命令接收广播
        progressHandler = new DownloadHandler(); // 异步消息回调
        downloaders = new CopyOnWriteArrayList<FileDownloader>(); // 初始化下载器列表
        progressListener = DownloadManager.getProgressListener(); // 获得进度更新监听器
        threadCount = DownloadManager.getThreadCount(); // 获得线程数配置
        notification = DownloadNotification.create(appContext,
                DownloadManager.getNotificationIntent(), "下载", R.drawable.ic_launcher); // 设置下载通知
        localBroadcastManager = LocalBroadcastManager.getInstance(appContext); // 使用本地广播进行通信
        // registerReceivers needs commandReceiver and localBroadcastManager, so it comes after
        // both are set, and before the worker thread starts the first download.
        registerReceivers(); // 注册广播
        new Thread(new Runnable() { // 创建新的线程执行下载操作
            public void run() {
                DownloadTask downloadTask = null;
                List<DownloadTask> taskList = DownloadManager.getTaskList();
                // The list is read again after each task, so tasks added meanwhile are picked up;
                // pauseAll clearing it ends the loop after the running task returns.
                while (taskList.size() > 0) {

                    downloadTask = taskList.get(0);
                    currentTask = downloadTask;
                    DownloadManager.setCurrentTask(currentTask);
                    downloadNext();
                    // finishTask runs however downloadNext returned, including its early error and
                    // pause returns.
                    DownloadManager.finishTask(currentTask);

                    if (downloaders != null) {
                        try {
                            for (FileDownloader downloader : downloaders) {
                                if (downloader.getDownloadIndex() != null
                                        && downloader.getDownloadIndex().equals(
                                                currentTask.getDownloadIndex())) {
                                    // Only the first downloader carrying the finished task's index
                                    // is removed.
                                    downloaders.remove(downloader);
                                    break;
                                }
                            }
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    taskList = DownloadManager.getTaskList();
                }
                stopSelf(); // 所有下载结束后才结束service
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        // pauseAll runs first so every downloader is told to stop before the receivers are
        // unregistered.
        pauseAll();
        localBroadcastManager.unregisterReceiver(commandReceiver);
        unregisterReceiver(networkReceiver);
        commandReceiver = null; // 使广播接收器可以尽早被回收
        networkReceiver = null; // 使广播接收器可以尽早被回收
        notification.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Adds nothing: downloading starts from onCreate, so a startService call while the service
        // runs starts no new worker thread.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 从下载地址获取文件名称
     */
    private String getFileNameFromUrl(String downloadUrl) {
        // Example: a/b/c.mp4?k=v gives c.mp4?k=v after the last slash, then c.mp4 once the query
        // is cut; a URL with no slash is kept whole.
        String filename = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        // 去除参数，最后的文件名字不包括参数部分
        if (filename.contains("?")) {
            filename = filename.substring(0, filename.indexOf("?"));
        }

        return filename;
    }

    /**
     * 注册广播
     */
    private void registerReceivers() {
        // Commands arrive by local broadcast and connectivity changes by a system broadcast, so
        // each receiver is registered, and later unregistered, with its own manager.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obdera.accmobile.jijiao.download");
        localBroadcastManager.registerReceiver(commandReceiver, filter);
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * 停止所有下载
     */
    private void pauseAll() {
        List<DownloadTask> taskList = DownloadManager.getTaskList();
        // With a null or empty task list nothing happens, not even the cmd 0 broadcast.
        if (taskList != null && taskList.size() > 0) {
            DownloadTask downloadTask = DownloadManager.getCurrentTask();
            if (downloadTask != null && downloaders != null) {
                for (FileDownloader downloader : downloaders) {
                    downloader.setStop(true);
                }
            }
            // Clearing the task list lets the worker loop end and stop the service once the
            // running download returns.
            DownloadManager.clearTasks();
            taskQueue = DownloadManager.getTaskQueue();
            taskQueue.getIndexes().clear();

            Intent intent = new Intent();
            intent.setAction("com.obdera.accmobile.jijiao.download");
            intent.putExtra("cmd", 0);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 通知下载错误
     */
    private void notifyError(DownloadIndex index, int errorType) {
        // Every downloader matching the index is stopped, not just the first.
        if (downloaders != null) {
            for (FileDownloader downloader : downloaders) {
                if (downloader.getDownloadIndex().equals(index)) {
                    downloader.setStop(true);
                }
            }
        }
        taskQueue = DownloadManager.getTaskQueue();
        taskQueue.getIndexes().remove(index);
        notification.cancel();

        // Only errorType 12 puts currentTask back on the list and its index back in the queue; 13,
        // 14 and 15 from downloadNext drop the task.
        if (errorType == 12) {
            DownloadManager.requeueTask(currentTask);
            taskQueue.addIndex(index);
        }

        Intent intent = new Intent();
        intent.setAction("com.obdera.accmobile.jijiao.download");
        intent.putExtra("cmd", -1);
        intent.putExtra("errorType", errorType);
        intent.putExtra("downloadIndex", index);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 开始执行下一个下载任务
     */
    private void downloadNext() {
        // Checks run in order: an empty path or URL gives error 14, no network or a pause calls
        // pauseAll, hasEnoughSpace failing with 300 gives error 15, and only then does a
        // FileDownloader start.
        DownloadTask downloadTask = DownloadManager.getCurrentTask();
        if (downloadTask != null) {
            DownloadIndex index = downloadTask.getDownloadIndex();
            String downloadUrl = downloadTask.getDownloadUrl();
            String path = downloadTask.getDownloadPath();
            FileUtils.ensureDir(path);
            Logger.info("JijiaoDownloadService", "开始下载文件时path=" + path);
            if (StringUtils.isEmpty(path)
                    || StringUtils.isEmpty(downloadUrl)) {
                Logger.info("JijiaoDownloadService", "下载出错并发送消息，path=" + path
                        + ";downloadUrl=" + downloadUrl);
                notifyError(index, 14);
                return;
            }

            fileName = downloadTask.getFileName();
            // Without a task name, the last URL segment minus its query is used.
            if (fileName == null || "".equals(fileName)) {
                fileName = this.getFileNameFromUrl(downloadUrl);
            }

            boolean isPause = false;
            if (progressListener != null) {
                isPause = progressListener.isPaused();
            }
            // 没网络和手动暂停不再执行下载
            if (!NetworkUtil.isConnected(appContext)
                    || isPause) {
                Logger.info("JijiaoDownloadService", "判断网络不满足条件取消和暂停所有下载");
                pauseAll();
                return;
            }

            if (!StorageUtils.hasEnoughSpace(path, 300)) {
                Logger.info("JijiaoDownloadService", "下载出错并发送消息，path=" + path
                        + ";downloadUrl=" + downloadUrl);
                notifyError(index, 15);
                return;
            }

            FileDownloader fileDownloader = new FileDownloader(appContext,
                    progressHandler, downloadUrl, path, threadCount, fileName,
                    index, progressListener, downloadTask,
                    DownloadManager.getDownloadConfig(),
                    DownloadManager.getDownloadHeaders(),
                    DownloadManager.getDownloadCallback());
            // Added before the download starts so cmd 4 and pauseAll can reach it while it runs;
            // the worker loop removes it after the task.
            downloaders.add(fileDownloader); // 添加到下载器列表
            try {
                fileDownloader.download(); // 开始下载
            } catch (Exception e) {
                Logger.error("JijiaoDownloadService",
                        "fileDownloader.download()执行出现异常：" + e.toString());
                e.printStackTrace();
                // A failed start releases the downloader and reports error 13; it stays in the
                // list until the worker loop removes it.
                if (fileDownloader != null) {
                    fileDownloader.release();
                }
                notifyError(index, 13);// 下载异常
            }

        }
    }
}
