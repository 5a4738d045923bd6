/*
 * Keeps the list of download files and the list of running download tasks, and turns actions on
 * them into service starts and local broadcasts. Adding a file puts it in the download list, with
 * non-queued files first, and starts DownloadService only when the add succeeded. pauseTask and
 * pauseDownloads set status 4 on listed files and broadcast command 4 with their indices on the
 * downloadUpdate action; command 100 on the same action announces the end of downloading. Tasks
 * and files are matched through their DownloadIndex, and per-index Intents are kept in a
 * Hashtable. Limits come from the Builder and are clamped in the constructor.
 */
package com.obdera.dldownload.download.down;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import app.core.AppGlobals;
import com.obdera.framework.util.FileUtils;
import app.question.view.ListUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;
import app.download.DownloadCallbackBase;
import app.download.DownloadFile;
import app.download.DownloadIndex;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager implements DownloadCallbackBase<DownloadFile> {

    protected Context context;
    private static final String TAG = "DownloadService";

    private int maxTaskCount; // 同时并发下载文件的数量
    private int maxQueueCount;
    private int maxRetryCount;
    private int defaultPoolSize = 4; // 默认线程池数量
    private LocalBroadcastManager localBroadcastManager;

    //维护正在下载和有下载任务的list
    protected CopyOnWriteArrayList<DownloadFile> downloadList;

    private DownloadManager(Builder builder) {
        context = builder.context;
        // Without a context from the builder the application context is used, so the broadcast
        // manager and startService below still get one.
        if (builder.context == null) {
            context = AppGlobals.getApplicationContext();
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Clamped to 1..4: an unset builder value 0 gives max(1, 0) = 1, and 10 gives min(10, 4) =
        // 4.
        maxTaskCount = Math.max(1, Math.min(builder.maxTaskCount, 4));
        // With both bounds at 1 this and the retry count end up 1 for any input, e.g. 3 -> min 1
        // -> 1 and 0 -> max 1 -> 1.
        maxQueueCount = Math.max(1, Math.min(builder.maxQueueCount, 1));
        maxRetryCount = Math.max(1, Math.min(builder.maxRetryCount, 1));
        // Both lists are copy-on-write, so loops in this class run over a snapshot and may remove
        // items while iterating without a ConcurrentModificationException.
        downloadList = new CopyOnWriteArrayList<DownloadFile>();
        taskList = new CopyOnWriteArrayList<DownloadTask>();
        intentMap = new Hashtable<>();

    }

    /**
     * Collects raw settings only; unset counts stay 0 and nothing is checked until the
     * DownloadManager constructor clamps them.
     */
    public static class Builder {
        private int maxTaskCount;
        private int maxQueueCount;
        private int maxRetryCount;

        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMaxTaskCount(int maxTaskCount) {
            this.maxTaskCount = maxTaskCount;
            return this;
        }

        public Builder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setMaxQueueCount(int maxQueueCount) {
            this.maxQueueCount = maxQueueCount;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }

    /**
     * A file already in the list (by equals) makes addDownload return false, so the service is not
     * started again for it.
     */
    protected void startServiceIfNeeded(DownloadFile downloadFile) {
        boolean isSuccess = addDownload(downloadFile);
        // 添加成功则启动执行下载的服务
        if (isSuccess) {
            Intent serviceIntent = new Intent(context, DownloadService.class);
            context.startService(serviceIntent);
        }
    }

    /**
     * 添加一个任务到下载list中, 多次添加是无效的
     */
    public boolean addDownload(DownloadFile downloadFile) {
        // Returns false for a null file, a file without an index, or one already in the list.
        boolean res = false;
        if (downloadFile != null
                && downloadFile.getDownloadIndex() != null
                && !downloadList.contains(downloadFile)) {
            // 无需排队的任务插到队首
            if (!downloadFile.isNeedQueue()) {
                // Queued files are appended in arrival order, so a scan from the start meets every
                // non-queued file before them.
                downloadList.add(0, downloadFile);
            } else {
                downloadList.add(downloadFile);
            }
            res = true;
        }
        return res;
    }

    public DownloadFile findDownload(DownloadIndex downloadIndex) {
        if (downloadIndex == null) {
            return null;
        }
        // Linear scan that returns the first file with an equal index; null entries are skipped.
        for (DownloadFile item : downloadList) {
            if (item != null && downloadIndex.equals(item.getDownloadIndex())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Hashtable throws on null keys or values, which the null checks in putIntent and getIntent
     * keep from happening.
     */
    protected Hashtable<DownloadIndex, Intent> intentMap;

    public void putIntent(DownloadIndex downloadIndex, Intent intent) {
        if (downloadIndex == null || intent == null) {
            return;
        }
        intentMap.put(downloadIndex, intent);
    }

    public Intent getIntent(DownloadIndex downloadIndex) {
        if (downloadIndex == null) {
            return null;
        }
        return intentMap.get(downloadIndex);
    }

    private boolean removeIntent(DownloadIndex downloadIndex) {
        if (downloadIndex == null) {
            return false;
        }
        intentMap.remove(downloadIndex);
        return true;
    }

    /**
     * Sets status 3, makes sure the file is in the list (starting the service on its first add),
     * then remembers the intent; a null intent is simply not stored.
     */
    public void pauseDownload(DownloadFile downloadFile, Intent intent) {
        downloadFile.setDownloadStatus(3);
        startServiceIfNeeded(downloadFile);
        putIntent(downloadFile.getDownloadIndex(), intent);
    }

    public void pauseDownload(DownloadFile downloadFile) {
        pauseDownload(downloadFile, null);
    }

    /**
     * 删除下载
     */
    public void deleteDownload(DownloadFile downloadFile) {
        // Deletes the file on disk first, then resets status to 0 and broadcasts a pause for it;
        // the entry itself stays in downloadList.
        String path = downloadFile.getDownloadPath();
        Logger.info(TAG, "删除下载文件时path=" + path);
        if (StringUtils.isNotEmpty(path)) {
            FileUtils.deleteFile(path);
        }
        downloadFile.setDownloadStatus(0);
        pauseTask(downloadFile);
    }

    /**
     * 从下载task表中删除一个下载任务
     */
    public boolean removeDownload(DownloadIndex downloadIndex) {
        if (downloadIndex == null) {
            return false;
        }
        // Removes only the first matching file and its intent. Returns true for any non-null
        // index, whether or not a match was found.
        for (DownloadFile item : downloadList) {
            if (item != null && downloadIndex.equals(item.getDownloadIndex())) {
                downloadList.remove(item);
                removeIntent(item.getDownloadIndex());
                break;
            }
        }
        return true;
    }

    protected CopyOnWriteArrayList<DownloadTask> taskList;


    /**
     * 暂停某个下载
     */
    public void pauseTask(DownloadFile downloadFile) {
        Logger.info(TAG, "启动暂停方法");
        if (downloadFile == null || downloadFile.getDownloadIndex() == null) {
            return;
        }

        // Wraps the single file so it takes the same batch path and broadcast as pauseDownloads.
        ArrayList<DownloadFile> pauseList = new ArrayList<>();
        pauseList.add(downloadFile);
        pauseDownloads(pauseList);
    }


    /**
     * 批量暂停
     */
    public void pauseDownloads(ArrayList<DownloadFile> pauseList) {
        // An empty list still sends a pause broadcast, only without any indices.
        if (ListUtils.isEmpty(pauseList)) {
            sendPauseBroadcast();
            return;
        }

        ArrayList<DownloadIndex> pauseIdList = new ArrayList<>();
        for (DownloadFile pauseFile : pauseList) {
            if (pauseFile == null) {
                continue;
            }

            // Looks the file up again so the status lands on the instance held in downloadList
            // rather than the caller's object; files not in the list are skipped.
            DownloadFile downloadFile = findDownload(pauseFile.getDownloadIndex());
            if (downloadFile == null) {
                continue;
            }
            downloadFile.setDownloadStatus(4);
            pauseIdList.add(pauseFile.getDownloadIndex());
        }

        // If none of the files was found, nothing is broadcast at all, unlike the empty-input
        // case.
        if (ListUtils.isEmpty(pauseIdList)) {
            return;
        }

        Intent intent = new Intent();
        // Command 4 together with the list of indices; receivers of the downloadUpdate action read
        // these two extras.
        intent.putExtra("cmd", 4);
        intent.putExtra("downloadIndex", pauseIdList);
        intent.setAction("com.obdera.frame.downloadUpdate");
        localBroadcastManager.sendBroadcast(intent);
    }

    /***
     * 发送终止下载的通知
     */
    public void sendPauseBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("cmd", 4);
        intent.setAction("com.obdera.frame.downloadUpdate");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 获取所有正在下载的队列
     */
    public CopyOnWriteArrayList<DownloadFile> getDownloadList() {
        return downloadList;
    }

    /**
     * 查询某个下载任务 Task
     */
    public DownloadTask getTask(DownloadIndex downloadIndex) {
        if (downloadIndex == null) {
            return null;
        }
        DownloadTask downloadTask = null;
        for (DownloadTask task : taskList) {
            // buildRequestHeaders returns the task's DownloadIndex, so tasks are matched by index
            // and the first match wins.
            if (downloadIndex.equals(task.buildRequestHeaders())) {
                downloadTask = task;
                break;
            }
        }

        return downloadTask;
    }

    /**
     * 添加某个下载任务 Task
     */
    public void addTask(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }

        // contains relies on DownloadTask.equals, which compares indices, so a second task for the
        // same index is not added.
        if (!taskList.contains(downloadTask)) {
            taskList.add(downloadTask);
        }
    }

    /**
     * 移除某个下载任务  Task
     */
    public boolean removeTask(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return false;
        }

        return taskList.remove(downloadTask);
    }

    /**
     * 下载列表是否为空
     */
    public boolean isDownloadEmpty() {
        return downloadList.isEmpty();
    }

    /**
     * 移除所有不是正在下载的任务 Task
     */
    public void removeIdleTasks() {
        if (!taskList.isEmpty()) {
            // The copy-on-write iterator walks a snapshot and does not support Iterator.remove, so
            // removal goes through taskList itself.
            for (Iterator<DownloadTask> it = taskList.iterator(); it.hasNext(); ) {
                DownloadTask downloadTask = it.next();
                if (downloadTask != null && !downloadTask.isDownloading()) {
                    downloadTask.setCanceled(true);
                    taskList.remove(downloadTask);
                }
            }
        }
    }

    /***
     * 下载结束通知
     */
    public void sendStopBroadcast() {
        Intent intent = new Intent();
        // Command 100 marks the end of downloading, sent on the same action as the pause commands.
        intent.putExtra("cmd", 100);
        intent.setAction("com.obdera.frame.downloadUpdate");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 强行停止下载服务
     */
    public void stopService() {
        DownloadService.forceStopService();
    }

    /**
     * 替换下载地址
     */
    public void changeDownloadPath(String oldPath, String newPath) {
        // Both paths must be non-empty; the new folder is created when missing, and the method
        // gives up if it still does not exist afterwards.
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            Logger.info(TAG, "changeDownloadPath empty oldPath=" + oldPath + " newPath: " + newPath);
            return;
        }
        if (!FileUtils.exists(newPath)) {
            boolean isSuccess = FileUtils.createFolder(newPath);
            if (!isSuccess || !FileUtils.exists(newPath)) {
                Logger.info(TAG, "changeDownloadPath create folder newPath " + newPath + " failed ");
                return;
            }
        }
        // Aligns trailing separators so the prefix test compares alike: old "/a/dl/" with new
        // "/b/dl" makes new "/b/dl/", and old "/a/dl" with new "/b/dl/" makes old "/a/dl/".
        if (oldPath.endsWith(File.separator) && !newPath.endsWith(File.separator)) {
            newPath += File.separator;
        }

        if (!oldPath.endsWith(File.separator) && newPath.endsWith(File.separator)) {
            oldPath += File.separator;
        }

        Logger.info(TAG, "changeDownloadPath format newPath " + newPath + " oldPath: " + oldPath);

        for (DownloadFile downloadFile : downloadList) {
            // Files with status 2 and files whose path does not start with oldPath are left alone;
            // a null path counts as empty and never matches.
            if (downloadFile == null
                    || 2 == downloadFile.getDownloadStatus()
                    || !StringUtils.nullToEmpty(downloadFile.getDownloadPath()).startsWith(oldPath)) {
                continue;
            }
            Logger.info(TAG, "changeDownloadPath oldPath: " + downloadFile.getDownloadPath());
            // String.replace swaps every occurrence of oldPath, e.g. "/a/dl/x.zip" becomes
            // "/b/dl/x.zip".
            String path = downloadFile.getDownloadPath().replace(oldPath, newPath);
            downloadFile.setDownloadPath(path);
            Logger.info(TAG, "changeDownloadPath newPath: " + downloadFile.getDownloadPath());
        }

    }


    public int getMaxQueueCount() {
        return maxQueueCount;
    }

    public int getMaxTaskCount() {
        return maxTaskCount;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }
}
