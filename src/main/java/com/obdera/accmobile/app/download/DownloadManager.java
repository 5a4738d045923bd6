/*
 * Keeps the app-wide queue of downloads in a map keyed by DownloadIndex and works it together with
 * the per-type handlers in DownloadDispatcher, the background DownloadCenterService and the
 * DownloadManagerHelper manager, which pauses, removes and moves downloads. Each operation changes
 * a file's integer status, the map entry and the helper in its own order. reset and notifyIfEmpty
 * send a local update broadcast. One instance is made lazily, and reset drops it so the next
 * getInstance builds a new one with an empty queue. The nested DownloadCleaner gives screens and
 * settings static entry points.
 */
package com.obdera.accmobile.app.download;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;
import app.download.DownloadFile;
import app.download.DownloadIndex;

import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.accmobile.personal.activity.SettingMainActivity;
import com.obdera.dldownload.download.down.DownloadManagerHelper;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  下载管理类（单例模式） <br>
 *
 */
public class DownloadManager {

    /**
     * Loading the class already builds the manager through getInstance, which reads the
     * application context from AppGlobals; reset does not change this field.
     */
    public static DownloadManager sharedInstance = DownloadManager.getInstance();
    /**
     * Queued downloads keyed by index. When startTask sees an index that is already present, it
     * keeps the stored object and only sets that object's status.
     */
    private ConcurrentHashMap<DownloadIndex, DownloadFile> downloadMap = new ConcurrentHashMap<>();
    private static DownloadManager instance;

    private LocalBroadcastManager broadcastManager;

    private DownloadDispatcher dispatcher;

    /**
     * Private, so instances come only from getInstance; sets up the dispatcher and the local
     * broadcast manager that sendUpdateBroadcast uses.
     */
    private DownloadManager() {
        //注册通知
        dispatcher = new DownloadDispatcher();
        broadcastManager = LocalBroadcastManager.getInstance(AppGlobals.getApplicationContext());
        Logger.info(DownloadConstants.TAG, "register download center download notify ");
    }

    // 获取下载进度
    public static int getDownloadProgress(DownloadFile videoInfo) {
        int progress = 0;
        if (videoInfo != null) {
            try {
                // A null file or a size of 0 or less leaves the result at 0, so a started download
                // with a known size never reports 0.
                if (videoInfo.getFileSize() > 0) {
                    // Ratio in doubles times 100, cut to int, then clamped to 1..100: 512 of 2048
                    // bytes gives 25, 5 of 1000 gives 0.5, which becomes 0 and is raised to 1, and
                    // more bytes than the size gives 100.
                    progress = (int) ((videoInfo.getDownloadSize() * 1.0 / (videoInfo.getFileSize() * 1.0)) * 100);
                    progress = Math.max(1, Math.min(100, progress));
                }
            } catch (ArithmeticException e) {
                e.printStackTrace();
            }
        }

        return progress;
    }

    /**
     * Asks before downloading on a mobile network; shown on the given context, with cancel and
     * confirm handled by listeners that get this manager and the dialog.
     */
    private void showCellularDialog(Context context) {
        CourseDialog dialog = new CourseDialog(context);
        dialog.show();
        CourseDialog.CourseView courseView = dialog.getCourseView();
        courseView.titleView.setText(R.string.cellular_download);
        courseView.messageView.setText(R.string.cellular_download_tip);
        courseView.cancelView.setText(R.string.cancel_download);
        courseView.confirmView.setText(R.string.start_download);
        courseView.cancelView.setOnClickListener(new CellularDialogCancelListener(this, dialog));
        courseView.confirmView.setOnClickListener(new CellularDialogConfirmListener(this, dialog));
    }

    /**
     * Creates the manager once, checking instance again under the class lock so two racing callers
     * do not both construct it; after reset the next call builds a fresh one.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the settings screen from the application context, which is not an Activity and so
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    final void openSettings() {
        Intent intent = new Intent(AppGlobals.getApplicationContext(), SettingMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.getApplicationContext().startActivity(intent);
    }

    /**
     * 启动下载服务，让排队中的下载继续进行
     */
    public void start() {
        startDownloadService();
    }

    /**
     * 启动下载服务
     */
    private void startDownloadService() {
        Intent intent = new Intent(AppGlobals.getApplicationContext(), DownloadCenterService.class);
        AppGlobals.getApplicationContext().startService(intent);
    }

    /**
     * 根据DownloadIndex获得下载对象
     */
    public DownloadFile getTask(DownloadIndex downloadIndex) {
        // A null index returns null before reaching the map, since ConcurrentHashMap.get throws on
        // a null key.
        if (downloadIndex == null) {
            return null;
        }
        return downloadMap.get(downloadIndex);
    }

    /**
     * 停止所有正在下载的视频
     */
    public void stopAll() {
        // Each queued file is set to status 4, cancelled through its type handler and removed
        // through the iterator, leaving the queue empty.
        Collection<DownloadFile> downloads = downloadMap.values();
        for (Iterator<DownloadFile> iterator = downloads.iterator(); iterator.hasNext(); ) {
            DownloadFile download = iterator.next();
            if (download != null) {
                download.setDownloadStatus(4);
                dispatcher.cancel(download);
            }
            iterator.remove();
        }
    }

    /**
     * 直接删除文件
     */
    public void deleteTask(DownloadFile downloadFile) {
        if (downloadFile == null) {
            return;
        }
        //先停止当前下载
        downloadFile.setDownloadStatus(0);
        // The file on disk is deleted first; then, if the queue holds this index, its stored entry
        // is set to 0 and the helper removes the download. The map entry itself stays; deleteAll
        // removes it right after.
        String path = downloadFile.getDownloadPath();
        Logger.debug(DownloadConstants.TAG, "删除下载文件时path=" + path);
        if (StringUtils.isNotEmpty(path)) {
            FileUtils.delete(path);
        }

        if (downloadFile.getDownloadIndex() != null) {
            DownloadFile currentDownload = downloadMap.get(downloadFile.getDownloadIndex());
            if (currentDownload != null) {
                currentDownload.setDownloadStatus(0);
                //去除当前下载
                DownloadManagerHelper.getManager().removeDownload(currentDownload.getDownloadIndex());
            }

        }
    }

    /**
     * 更新下载进度
     */
    public void updateProgress(DownloadFile file, int bytesRead) {
        if (file == null) {
            return;
        }
        // The handler sees the progress first; the file then leaves the queue, so after any
        // progress update containsTask returns false for it.
        dispatcher.updateProgress(file, bytesRead);
        removeTask(file);
    }

    /**
     * 开始下载任务
     */
    public void startTask(DownloadFile downloadFile, Intent intent) {
        if (downloadFile == null) {
            return;
        }
        //开始下载
        downloadFile.setDownloadStatus(3);
        //加入DownloadMap
        if (downloadFile.getDownloadIndex() != null) {
            // A new index is stored with the caller's object; a known one keeps the stored object
            // and only sets its status to 3, so the queue never holds two files for one index.
            if (!downloadMap.containsKey(downloadFile.getDownloadIndex())) {
                downloadMap.put(downloadFile.getDownloadIndex(), downloadFile);
            } else {
                DownloadFile f = downloadMap.get(downloadFile.getDownloadIndex());
                if (f != null) {
                    f.setDownloadStatus(3);
                }
            }
        }
        // With the service started, the file and the caller's intent (null from startDownload) go
        // to the helper's pauseDownload.
        startDownloadService();
        DownloadManagerHelper.getManager().pauseDownload(downloadFile, intent);
    }

    /**
     * 修改下载路径
     */
    public void changeDownloadPath(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            Logger.debug(DownloadConstants.TAG, "changeDownloadPath empty oldPath=" + oldPath + " newPath: " + newPath);
            return;
        }
        // An existing folder is used as it is; otherwise it is created, and the method returns
        // without any change if that fails.
        boolean suc = FileUtils.exists(newPath) || FileUtils.createDir(newPath);
        // Rechecks existence even when createDir reported success.
        if (!suc || !FileUtils.exists(newPath)) {
            Logger.debug(DownloadConstants.TAG, "changeDownloadPath create folder newPath " + newPath + " failed ");
            return;
        }
        // Both paths are made to end alike: old "/a/" with new "/b" gives "/b/", and old "/a" with
        // new "/b/" gives "/a/", so the swap below keeps exactly one separator.
        if (oldPath.endsWith(File.separator) && !newPath.endsWith(File.separator)) {
            newPath += File.separator;
        }

        if (!oldPath.endsWith(File.separator) && newPath.endsWith(File.separator)) {
            oldPath += File.separator;
        }
        // The helper moves its own records first; then queued files not in status 2 whose path
        // starts with oldPath are rewritten, so "/a/x.mp4" becomes "/b/x.mp4". String.replace
        // swaps every occurrence of oldPath, not only the leading one.
        DownloadManagerHelper.getManager().changeDownloadPath(oldPath, newPath);
        // 修改下队列中的任务下载路径
        for (Map.Entry<DownloadIndex, DownloadFile> downloadEntry : downloadMap.entrySet()) {
            DownloadFile download = downloadEntry.getValue();
            if (download == null) continue;
            if (2 == download.getDownloadStatus()) continue;
            String oldDownloadPath = StringUtils.nullToEmpty(download.getDownloadPath());
            if (oldDownloadPath.startsWith(oldPath)) {
                Logger.debug(DownloadConstants.TAG, "changeDownloadPath oldPath: " + download.getDownloadPath());
                download.setDownloadPath(download.getDownloadPath().replace(oldPath, newPath));
                Logger.debug(DownloadConstants.TAG, "changeDownloadPath newPath: " + download.getDownloadPath());
            }
        }
    }

    /**
     * 停止一组任务
     */
    public void pauseTasks(ArrayList<DownloadFile> videoList) {
        if (CollectionUtils.isEmpty(videoList)) return;
        // The helper pauses the whole list first; then each listed file whose index is queued has
        // the stored entry, not the listed object, set to status 4.
        DownloadManagerHelper.getManager().pauseDownloads(videoList);
        for (DownloadFile baseFile : videoList) {
            if (baseFile == null) continue;
            DownloadIndex downloadIndex = baseFile.getDownloadIndex();
            if (downloadIndex != null) {
                if (downloadMap.containsKey(downloadIndex)) {
                    DownloadFile currentDownload = downloadMap.get(downloadIndex);
                    if (currentDownload != null) {
                        currentDownload.setDownloadStatus(4);
                    }
                }

            }

        }
    }

    /**
     * 重启
     */
    public void reset(boolean isStopService) {
        // 停止并删除所有任务
        if (instance != null) {
            // true sends the helper's stop broadcast and false calls its stopService; either way
            // the queue is cleared, listeners are told and every handler is released.
            if (isStopService) DownloadManagerHelper.sendStopBroadcast();
            else DownloadManagerHelper.stopService();

            downloadMap.clear();
            sendUpdateBroadcast();
            dispatcher.releaseAll();
            // With instance cleared, the next getInstance builds a new manager; this object and
            // sharedInstance stay as they are.
            instance = null;

        }
    }

    /**
     * Toasts and network checks use the application context; the given context is used only to
     * show the mobile-network dialog.
     */
    public boolean checkNetwork(Context context) {
        // 检查网络是否可用
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {
            ToastUtils.show(AppGlobals.getApplicationContext(), R.string.no_internet);
            Logger.debug(DownloadConstants.TAG, "checkAvalilableDownloadPath中网络不可用");
            return false;
        }
        // 检查WAN
        if (!NetworkUtil.isWifi(AppGlobals.getApplicationContext())) {
            // On a mobile network the answer is false only when the settings ask first; whether
            // the download goes ahead then rests on the dialog's buttons.
            if (DownloadSettings.getInstance().isDownloadCheck()) {
                showCellularDialog(context);
                return false;
            }

            return true;
        }
        return true;
    }

    /* sd卡的大小*/
    public boolean checkSdCard() {
        if (!StorageUtils.isSdCardMounted()) {
            ToastUtils.show(AppGlobals.getApplicationContext(), R.string
                    .downloading_sdcard_unstall);
            Logger.debug(DownloadConstants.TAG, "checkAvalilableDownloadPath中sd卡未挂载");
            return false;
        }
        String path = DownloadPathResolver.getDownloadPath();
        // The path comes from DownloadPathResolver; an empty path fails the same way as too little
        // space, and 300 is passed to StorageUtils.hasEnoughSpace as the amount it needs.
        if (StringUtils.isEmpty(path) || !StorageUtils.hasEnoughSpace(path, 300)) {
            ToastUtils.show(AppGlobals.getApplicationContext(), R.string.downloading_sdcard_space_not);
            return false;
        }
        return true;
    }

    public boolean containsTask(DownloadIndex downloadIndex) {
        // Same null guard as getTask, because of ConcurrentHashMap's null-key rule.
        if (downloadIndex == null) {
            return false;
        }
        return downloadMap.containsKey(downloadIndex);
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        // 停止并删除所有任务
        Set<Entry<DownloadIndex, DownloadFile>> entries = downloadMap.entrySet();
        for (Iterator<Entry<DownloadIndex, DownloadFile>> it = entries.iterator(); it.hasNext(); ) {
            Entry<DownloadIndex, DownloadFile> entry = it.next();
            DownloadFile download = entry.getValue();
            if (download != null) {
                // deleteTask removes the file and the helper's record but leaves the map entry, so
                // the iterator removes it here; the map is empty afterwards.
                deleteTask(download);
            }
            it.remove();
        }
    }

    /**
     * 判断是否正在下载
     */
    public boolean isDownloading(DownloadFile downloadFile) {
        if (downloadFile == null) {
            return false;
        }
        int downloadStatus = downloadFile.getDownloadStatus();
        // Status 3 is what startTask sets; 2 also counts as running, and changeDownloadPath leaves
        // files in status 2 where they are.
        return downloadStatus == 2 || downloadStatus == 3;
    }

    /**
     * 返回正在下载的队列
     */
    public ConcurrentHashMap<DownloadIndex, DownloadFile> getDownloadMap() {
        return downloadMap;
    }

    /**
     * 判断当前下载是否开始
     */
    public boolean isStarted(DownloadFile downloadFile) {
        if (downloadFile == null) {
            return false;
        }
        // Any status but 0 counts as started; deleteTask sets 0.
        return downloadFile.getDownloadStatus() != 0;
    }

    public boolean isStopped(DownloadFile downloadFile) {
        if (downloadFile == null) {
            return false;
        }
        int downloadStatus = downloadFile.getDownloadStatus();
        // 4 is what stopAll, pauseTasks and stopTask set, and 0 is what deleteTask sets; 5 also
        // counts as stopped. A null file is neither stopped nor downloading.
        return downloadStatus == 0 || downloadStatus == 4 || downloadStatus == 5;
    }

    public void resumeTask(DownloadFile file) {
        if (file == null) return;
        // Goes only through the type handler; downloadMap and the status are not touched.
        dispatcher.start(file);
    }

    /**
     * 判断正在下载队列中是否有待下载的视频
     */
    public boolean isEmpty() {
        return downloadMap.isEmpty();
    }

    /**
     * 重启当前下载
     */
    public void restart() {
        // Same as reset(true): the helper's stop broadcast is sent and this manager is dropped.
        reset(true);
    }

    /**
     * 取消下载
     *
     * @param baseFile 下载对象
     */
    public void cancelTask(DownloadFile baseFile) {
        if (baseFile == null) return;
        // Cancelled through the handler before leaving the queue; the status is not changed here.
        dispatcher.cancel(baseFile);
        removeTask(baseFile);
    }

    /**
     * 发送通知广播
     */
    public void sendUpdateBroadcast() {
        Intent intent = new Intent();
        // Receivers registered with LocalBroadcastManager for this action get cmd 100; the
        // broadcast stays inside this process.
        intent.putExtra("cmd", 100);
        intent.setAction("com.obdera.notify.downloadUpdate");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 暂停下载
     */
    public void pauseTask(DownloadFile downloadFile) {
        if (downloadFile == null) {
            return;
        }
        // Pauses through the type handler only, unlike stopTask, which changes the status and
        // tells the helper.
        dispatcher.pause(downloadFile);
    }

    /**
     * 下载队列为空时,下载的视频都下载完成的时候发送广播
     */
    public void notifyIfEmpty() {
        // Only an empty queue triggers the broadcast, for example after updateProgress or
        // cancelTask removed the last file.
        if (isEmpty()) {
            sendUpdateBroadcast();
        }
    }

    /**
     * 停止当前文件下载
     */
    public void stopTask(DownloadFile dowmloadFile) {
        if (dowmloadFile == null) {
            return;
        }
        // The old status is read before it is overwritten with 4, so a file that was in status 6
        // is still recognised below.
        int downloadState = dowmloadFile.getDownloadStatus();
        dowmloadFile.setDownloadStatus(4);
        if (dowmloadFile.getDownloadIndex() != null) {
            DownloadFile currentDownload = downloadMap.get(dowmloadFile.getDownloadIndex());
            if (currentDownload != null) {
                // Both the caller's object and the stored entry get status 4; the helper is asked
                // to pause only when the file was not in status 6.
                currentDownload.setDownloadStatus(4);
                //如果是校验数据的dialog，则不更改下载服务中的状态
                if (6 == downloadState) {
                    Logger.info(DownloadConstants.TAG, "pauseDownload checking status baseFile: " + dowmloadFile);
                } else {
                    DownloadManagerHelper.getManager().pauseTask(currentDownload);//设置暂停
                }

            }
        }

    }

    /**
     * 下载队列中移除任务
     */
    public void removeTask(DownloadFile baseFile) {
        if (baseFile != null && baseFile.getDownloadIndex() != null) {
            // Matches by index only, so any file with the same index removes the stored entry.
            downloadMap.remove(baseFile.getDownloadIndex());
        }
    }

    public void startDownload(DownloadFile downloadFile) {
        // A null intent is passed to startTask and from there to the helper.
        startTask(downloadFile, null);
    }

    /**
     * The checks a screen makes before it starts a download, and the changes to all downloads
     * made from the settings: before the storage permission is asked, {@link #canDownload(Context)}
     * checks the network (on a mobile network it may ask first); once it is granted,
     * {@link #canDownload()} checks the SD card and its free space.
     */
    public static class DownloadCleaner {

        /**
         * Shared object for callers of the one non-static method, check; the other methods are
         * static.
         */
        public static final DownloadCleaner instance = new DownloadCleaner();

        /**
         * volatile, so a change made on one thread is seen on the others; it starts true, and only
         * setRunning reads or writes it.
         */
        private static volatile boolean running = true;

        /** Same as {@link #canDownload(Context)}. */
        public boolean check(Context context) {
            return canDownload(context);
        }

        /**
         * Whether a download may start on this network: false with a toast when offline, and
         * false on a mobile network when the settings ask first (the question is shown).
         */
        public static boolean canDownload(Context context) {
            // getInstance creates the manager again if reset dropped it.
            return getInstance().checkNetwork(context);
        }

        /** Same as {@link #canDownload(Context)}. */
        public static boolean checkCanDownload(Context context) {
            return canDownload(context);
        }

        /** Whether the SD card is there and has room for a download (a toast says why not). */
        public static boolean canDownload() {
            // Resolves to DownloadCleaner.checkSdCard, which forwards to the manager's check.
            return checkSdCard();
        }

        /** Same as {@link #canDownload()}. */
        public static boolean checkSdCard() {
            return getInstance().checkSdCard();
        }

        /** Moves the queued downloads from the old download folder to the new one. */
        public static void changePath(String oldPath, String newPath) {
            getInstance().changeDownloadPath(oldPath, newPath);
        }

        /** Stops and deletes every queued download with its file. */
        public static void clearAll() {
            getInstance().deleteAll();
        }

        /**
         * Set false when the main screen closes: the downloads still queued are stopped. Set
         * true again, downloads may be queued as before.
         */
        public static void setRunning(boolean isRunning) {
            boolean wasRunning = running;
            running = isRunning;
            // Only a change from true to false stops anything; repeated false calls or a switch to
            // true do nothing more. instance is read directly, so no manager is created just to
            // stop an empty queue.
            if (wasRunning && !isRunning && DownloadManager.instance != null) {
                DownloadManager.instance.stopAll();
            }
        }
    }
}
