/*
 * Runs queued file downloads as an Android service. Start intents and local broadcast commands
 * become messages on a handler bound to a private HandlerThread looper. There, checkNextDownload
 * picks files in status 3 from DownloadManagerHelper's list and starts or resumes a DownloadTask
 * for each, under two limits: one for files that need queueing and one for files that don't.
 * Progress, completion and error messages update the shared DownloadFile, the notification tracked
 * in downloadIndexMap and a "com.obdera.notify.downloadUpdate" broadcast. Each finish posts
 * another check to fill the freed slot. Once stopped is set no new download starts, and the
 * service stops itself when every listed file has status 0, 1, 4 or 5.
 */
package com.obdera.dldownload.download.down;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import app.core.AppGlobals;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import app.question.view.ListUtils;
import com.obdera.framework.util.MessageHandler;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.DownloadNotifier;
import app.download.resources.DrawableIds;
import app.download.resources.StringIds;
import app.download.model.DownloadSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadService extends Service {

  private static final String TAG = "DownloadService";

  /**
   * handle message what 暂停当前所有下载
   */
  private static final int REQUEST_DOWNLOAD_CANCEL_ALL = 102;

  /**
   * handle message what 没有正在进行的任务时停止服务
   */
  private static final int REQUEST_DOWNLOAD_EMPTY = 101;

  /**
   * handle message what 尝试下载缓存列表中的下一个任务
   * */
  private static final int HANDLE_DOWNLOAD_EVENT = 100;

  /**
   * handle message what 主动尝试下载当前缓存目录中第一个准备下载的任务
   */
  private static final int REQUEST_DOWNLOAD_NEXT = 1;

  /**
   * handle message what 主动暂停下载
   */
  private static final int REQUEST_DOWNLOAD_PAUSE = 4;


  /**
   * message what / broadcast cmd 下载发生错误
   */
  private static final int MSG_DOWNLOAD_ERROR = -1;

  /**
   * message what / broadcast cmd 下载完成
   */
  private static final int MSG_DOWNLOAD_COMPLETED = 8;

  /**
   * message what / broadcast cmd 下载进度
   */
  private static final int MSG_DOWNLOAD_PROGRESS = 5;

  /**
   * Broadcast cmd 下载暂停
   */
  private static final int MSG_DOWNLOAD_PAUSE = 4;

  /**
   * service intent command 处理下载列表
   */
  private static final int CMD_DOWNLOAD_LIST = REQUEST_DOWNLOAD_PAUSE;

  /**
   * service intent command 停止服务
   */
  private static final int CMD_SERVICE_STOP = 100;

  /**
   * Receives commands sent over the local broadcast manager with the action
   * "com.obdera.frame.downloadUpdate".
   */
  private CommandReceiver commandReceiver;

  /**
   * Carries both the incoming command broadcasts and the outgoing status broadcasts, all inside
   * this app's process.
   */
  private LocalBroadcastManager localBroadcastManager;

  /**
   * Set to the service itself in onCreate and handed to the notifier and to every DownloadTask
   * created here.
   */
  private Context context;

  /**
   * Bound to handlerThread's looper in onCreate, so posted work runs off the main thread in the
   * order it was posted. It is also handed to each new DownloadTask.
   */
  private MessageHandler handler;

  /**
   * 每个任务的下载线程数
   */
  private int threadCount = 4;

  /**
   * 需要排队的任务允许同时下载的最大数量
   */
  private int maxDownloadCount = 1;

  /**
   * 不需要排队的任务允许同时下载的最大数量
   */
  private int maxQuickDownloadCount = 1;

  /**
   * 当前正在下载的排队任务数
   */
  private AtomicInteger currentDownloadingCount;

  /**
   * 当前正在下载的非排队任务数
   */
  private AtomicInteger quickDownloadCount;

  // This is the notification table used for this service
  /**
   * 存放任务文件与通知Id的对应表格
   */
  private Hashtable<DownloadIndex, Integer> downloadIndexMap;

  // The notification manager for this service
  private DownloadNotifier notificationManager;

  /**
   * the service linked thread for this service to manage the download tasks
   */
  private HandlerThread handlerThread;

  /**
   * Registered for CONNECTIVITY_CHANGE in registerReceivers, then unregistered and nulled in
   * onDestroy.
   */
  private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

  /**
   * Volatile because broadcast receivers set it on the main thread while checks on the handler
   * thread read it. Once true, handleStartIntent, checkNextDownload and startDownloadFile refuse
   * new work, and nothing in this class sets it back to false.
   */
  private volatile boolean stopped = false;

  /**
   * Held weakly so that forceStopService can reach a live service without the static field keeping
   * a destroyed one in memory.
   */
  private static WeakReference<DownloadService> instance;

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; clients drive the service only through start intents and local
    // broadcasts.
    return null;
  }

  final class CommandReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing "cmd" extra reads as -1, which falls to the default branch and is ignored.
      int cmd = intent.getIntExtra("cmd", -1);

      switch (cmd) {
        case CMD_SERVICE_STOP:
          handleStopServiceCommand(intent);
          break;
        // This command has the value 4, the same as REQUEST_DOWNLOAD_PAUSE, but it is only read
        // from broadcast extras and never reaches the handler.
        case CMD_DOWNLOAD_LIST:
          handleDownloadListCommand(intent);
          break;
        default:
          break;
      }
    }

  }

  @Override
  public void onCreate() {
    super.onCreate();
    context = this;
    instance = new WeakReference<DownloadService>(this);

    Logger.debug(TAG, "onCreate");

    this.commandReceiver = new CommandReceiver();

    currentDownloadingCount = new AtomicInteger();
    quickDownloadCount = new AtomicInteger();
    downloadIndexMap = new Hashtable<DownloadIndex, Integer>();
    DownloadManagerHelper.getManager();
    // threadCount sets the thread count for each new DownloadTask. maxDownloadCount caps queued
    // downloads and maxQuickDownloadCount caps unqueued ones.
    threadCount = DownloadManagerHelper.getMaxTaskCount();
    maxDownloadCount = DownloadManagerHelper.getMaxQueueCount();
    maxQuickDownloadCount = DownloadManagerHelper.getMaxRetryCount();

    // Declare the notification manager for this service
    notificationManager = DownloadNotifier.getInstance(context,
        DownloadManagerHelper.getServiceClass(), getString(StringIds.download_notification_title),
        DrawableIds.ic_launcher);
    localBroadcastManager = LocalBroadcastManager.getInstance(context);

    registerReceivers();

    handlerThread = new HandlerThread("download_handler_thread");
    handlerThread.start();

    // Created last, after the receivers and notifier exist, and used by every later step to post
    // work.
    handler = new MessageHandler(handlerThread.getLooper(),
        new ServiceMessageHandler(this));
  }

  @Override
  public void onDestroy() {
    Logger.debug(TAG, "onDestroy");

    // Pauses every listed download and clears notifications before the receivers and the handler
    // thread are torn down.
    cancelAllDownloads();

    localBroadcastManager.unregisterReceiver(commandReceiver);
    unregisterReceiver(networkReceiver);

    quitHandlerThread();

    commandReceiver = null;
    networkReceiver = null;

    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    handleStartIntent(intent);
    // START_NOT_STICKY: if the system kills the service, it is not recreated unless new start
    // intents are pending.
    return START_NOT_STICKY;
  }

  /**
   * True only when off Wi-Fi with the download-check setting on. startDownloadFile treats true the
   * same as having no network.
   */
  public boolean shouldPauseOnNetwork() {
    return !NetworkUtil.isWifi(getApplicationContext())
        && DownloadSettings.getInstance().isDownloadCheck();
  }

  private void handleStartIntent(Intent intent) {
    // After a stop command, start intents are ignored.
    if (stopped) {
      return;
    }
    // Each start intent asks for one check of the list on the handler thread.
    handler.sendEmptyMessage(REQUEST_DOWNLOAD_NEXT);
  }

  /**
   * Progress, pause, completion and error messages carry a Map in msg.obj; the other codes carry
   * nothing. REQUEST_DOWNLOAD_NEXT and HANDLE_DOWNLOAD_EVENT run the same check.
   */
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_DOWNLOAD_PROGRESS:
        handleDownloadingUpdate(msg.obj);
        break;
      case REQUEST_DOWNLOAD_PAUSE:
        handleDownloadPause(msg.obj);
        break;
      case MSG_DOWNLOAD_COMPLETED:
        handleDownloadComplete(msg.obj);
        break;
      case MSG_DOWNLOAD_ERROR:
        handleDownloadError(msg.obj);
        break;
      case REQUEST_DOWNLOAD_NEXT:
      case HANDLE_DOWNLOAD_EVENT:
        checkNextDownload();
        break;
      case REQUEST_DOWNLOAD_EMPTY:
        stopSelfIfIdle();
        break;
      case REQUEST_DOWNLOAD_CANCEL_ALL:
        pauseAllDownloads();
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * Takes the list that requestPauseDownloads puts under "downloadIndex". For each non-null index
   * it cancels the notification, sets status 4 and drops the record through deleteDownloadedFile,
   * then broadcasts a pause with the sizes findDownload returns, or 0 when it returns nothing.
   */
  private synchronized void handleDownloadPause(Object msgObj) {
    if (msgObj == null) {
      return;
    }
    DownloadIndex downloadIndex = null;

    @SuppressWarnings("unchecked")
    ArrayList<DownloadIndex> downloadIndexes = null;
    // A value of the wrong type is printed and leaves downloadIndexes null, which ends the method
    // at the emptiness check.
    try {
      if (msgObj != null && msgObj instanceof Map) {
        @SuppressWarnings("rawtypes")
        Map data = (Map) msgObj;
        downloadIndexes = (ArrayList<DownloadIndex>) data.get("downloadIndex");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (ListUtils.isEmpty(downloadIndexes)) {
      return;
    }
    for (DownloadIndex index : downloadIndexes) {
      downloadIndex = index;
      if (downloadIndex != null) {
        Logger.debug(TAG,
            "downloadPause downloadIndex: "
                + (downloadIndex == null ? "" : downloadIndex.toString()));

        Integer integer = downloadIndexMap.get(downloadIndex);
        if (integer != null) {
          notificationManager.cancelNotification(integer.intValue());
        }
        // Pausing the task and removing the record happen before the broadcast, so listeners see
        // the final state.
        deleteDownloadedFile(downloadIndex, 4);

        DownloadFile downloadFile = DownloadManagerHelper.findDownload(downloadIndex);
        long downloadSize = 0L;
        if (downloadFile != null) {
          downloadSize = downloadFile.getDownloadSize();
        }

        long fileSize = 0L;
        if (downloadFile != null) {
          fileSize = downloadFile.getFileSize();
        }

        int percent = 0;
        if (downloadFile != null) {
          percent = downloadFile.getPercent();
        }

        sendDownloadBroadcast(downloadIndex, 4,
            1009, downloadSize, fileSize, percent);
      }
    }

    // Check next download if possible
    handler.sendEmptyMessage(HANDLE_DOWNLOAD_EVENT);
  }

  /**
   * Check whether other download tasks need to start.
   */
  private synchronized void checkNextDownload() {
    // The counters are rebuilt from the list before every check, so counts left by finished or
    // failed tasks cannot block new starts.
    updateDownloadCounts();
    Logger.debug(TAG, "checkDownloadNextStatus start check currentDownloadingCount: "
        + currentDownloadingCount.get()
        + " quickDownloadCount: " + quickDownloadCount.get());
    if (stopped) {
      return;
    }

    // Example: both limits are 1, one queued download is running and unqueued files wait. The
    // counts are 1 and 0, so the gate passes. A queued file in status 3 is refused by
    // startDownloadFile and the loop moves on; an unqueued one starts and ends the loop.
    if (currentDownloadingCount.get() < maxDownloadCount
        || quickDownloadCount.get() < maxQuickDownloadCount) {
      Logger.debug(TAG, "checkDownloadNextStatus start currentDownloadingCount: "
          + currentDownloadingCount.get()
          + " quickDownloadCount: " + quickDownloadCount.get());

      CopyOnWriteArrayList<DownloadFile> downloadList = DownloadManagerHelper
          .getDownloadList();
      // With nothing listed, the idle check runs and can stop the service.
      if (downloadList == null || downloadList.isEmpty()) {
        handler.sendEmptyMessage(REQUEST_DOWNLOAD_EMPTY);
        return;
      }
      boolean handled = false;
      for (DownloadFile downloadFile : downloadList) {
        if (stopped) {
          break;
        }
        // Both pools are full. handled is set so this pass does not trigger the idle check.
        if ((currentDownloadingCount.get() >= maxDownloadCount)
            && (quickDownloadCount.get() >= maxQuickDownloadCount)) {
          handled = true;
          break;
        }

        // Condition check: handle prepared status only
        if (downloadFile == null
            || 3 != downloadFile.getDownloadStatus()) {
          // Only files in status 3 are started. Null entries and every other status are skipped.
          continue;
        }

        // Seeing any status-3 file counts as handled, even if starting it fails, so the service is
        // not stopped while files are still waiting.
        handled = true;
        // At most one download starts per pass. Further starts come from later
        // HANDLE_DOWNLOAD_EVENT messages.
        if (startDownloadFile(downloadFile)) {
          break;
        }
      }

      // No status-3 file was found, so ask whether the service can stop.
      if (!handled) {
        handler.sendEmptyMessage(REQUEST_DOWNLOAD_EMPTY);
      }
    }
  }

  /**
   * Stops the service only when the list is empty or every non-null file is in status 0, 1, 4 or
   * 5. Any other status, such as 2 or 3, keeps it running.
   */
  private void stopSelfIfIdle() {
    CopyOnWriteArrayList<DownloadFile> downloadList = DownloadManagerHelper
        .getDownloadList();
    boolean empty = true;
    if (downloadList == null || downloadList.isEmpty()) {
      empty = true;
    } else {
      for (DownloadFile downloadFile : downloadList) {
        if (downloadFile == null) {
          continue;
        }
        if (1 == downloadFile.getDownloadStatus()
            || 5 == downloadFile.getDownloadStatus()
            || 4 == downloadFile.getDownloadStatus()
            || downloadFile.getDownloadStatus() == 0) {
          continue;
        }
        empty = false;
        break;
      }
    }
    if (empty) {
      stopSelf();
    }
  }

  /**
   * 暂停所有任务并通知界面更新状态
   */
  private void pauseAllDownloads() {
    // 将所有任务改为暂停状态
    CopyOnWriteArrayList<DownloadFile> downloadList = DownloadManagerHelper
        .getDownloadList();
    // 更新UI状态
    for (DownloadFile downloadFile : downloadList) {
      // Null files and files without an index are skipped; every other file gets the same pause
      // treatment as handleDownloadPause, with its own sizes.
      if (downloadFile == null) {
        continue;
      }
      DownloadIndex index = downloadFile.getDownloadIndex();
      if (index == null) {
        continue;
      }
      cancelNotification(index);
      deleteDownloadedFile(index, 4);
      sendDownloadBroadcast(index, 4,
          1009, downloadFile.getDownloadSize(),
          downloadFile.getFileSize(), downloadFile.getPercent());
    }

    // 检查是否可以停止服务
    handler.sendEmptyMessage(REQUEST_DOWNLOAD_EMPTY);

  }

  /**
   * Removes idle tasks through the helper, then pauses whatever remains on the handler thread via
   * REQUEST_DOWNLOAD_CANCEL_ALL.
   */
  private void clearDownloadRecords() {
    DownloadManagerHelper.removeIdleTasks();
    handler.sendEmptyMessage(REQUEST_DOWNLOAD_CANCEL_ALL);
  }

  private void registerReceivers() {
    IntentFilter intentFilter = new IntentFilter();
    // Must match the action that senders of service commands use.
    intentFilter.addAction("com.obdera.frame.downloadUpdate");
    localBroadcastManager.registerReceiver(commandReceiver, intentFilter);

    IntentFilter netFilter = new IntentFilter();
    netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    registerReceiver(networkReceiver, netFilter);
  }

  private void quitHandlerThread() {
    // On API 18 and later, quitSafely lets messages that are already due run before the looper
    // stops; quit drops all pending messages.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      handlerThread.quitSafely();
    } else {
      handlerThread.quit();
    }
  }

  /**
   * Overwrites both counters with the number of status-2 files, split by isNeedQueue. For example,
   * statuses [2 queued, 2 unqueued, 3 queued] give 1 and 1. An empty or null list returns early
   * and keeps the previous counts.
   */
  private void updateDownloadCounts() {
    CopyOnWriteArrayList<DownloadFile> downloadList = DownloadManagerHelper
        .getDownloadList();
    if (downloadList == null || downloadList.isEmpty()) {
      return;
    }
    int downloadCount = 0;
    int quickDownloadCount = 0;
    for (DownloadFile downloadFile : downloadList) {
      if (2 == downloadFile.getDownloadStatus()) {
        if (downloadFile.isNeedQueue()) {
          downloadCount++;
        } else {
          quickDownloadCount++;
        }
      }
    }
    currentDownloadingCount.set(downloadCount);
    this.quickDownloadCount.set(quickDownloadCount);
  }

  /**
   * Marks the file with status 5 and broadcasts the given error code.
   */
  private void failDownload(final DownloadIndex downloadIndex, int errorCode) {
    finishDownload(downloadIndex, 5, errorCode);
  }

  /**
   * Does nothing when the helper has no record. Otherwise the status is set and the record removed
   * first, then the task is paused and registered again.
   */
  private synchronized void deleteDownloadedFile(DownloadIndex downloadIndex,
      int filterStatus) {
    if (DownloadManagerHelper.findDownload(downloadIndex) == null) {
      Logger.debug(TAG, "removeCompleteFile downloadIndex: "
          + downloadIndex);
      return;
    }
    updateDownloadStatus(downloadIndex, filterStatus);
    stopFileDownloader(downloadIndex, filterStatus);

  }

  private void cancelNotification(DownloadIndex downloadIndex) {
    if (downloadIndex == null) {
      return;
    }
    // The entry is removed together with the notification, so a second call for the same index
    // does nothing.
    Integer notificationId = downloadIndexMap.get(downloadIndex);
    if (notificationId != null) {
      notificationManager.cancelNotification(notificationId.intValue());
      downloadIndexMap.remove(downloadIndex);
    }
  }

  /**
   * Returns true only when a task was started or resumed. Every refusal returns false so that
   * checkNextDownload can try the next file.
   */
  private synchronized boolean startDownloadFile(
      final DownloadFile downloadFile) {
    if ((downloadFile == null)
        || (downloadFile.getDownloadIndex() == null)) {
      return false;
    }

    // condition check: downloadCount validate
    if (downloadFile.isNeedQueue()
        && currentDownloadingCount.get() >= maxDownloadCount) {
      // Each file counts only against its own pool: queued files against maxDownloadCount,
      // unqueued files against maxQuickDownloadCount.
      return false;
    }
    if (!downloadFile.isNeedQueue()
        && quickDownloadCount.get() >= maxQuickDownloadCount) {
      return false;
    }
    // condition check: service status
    if (stopped) {
      return false;
    }
    Logger.debug(TAG, "startDownloadFile start currentDownloadingCount: "
        + currentDownloadingCount.get() + " quickDownloadCount: "
        + quickDownloadCount.get());

    final DownloadIndex downloadIndex = downloadFile.getDownloadIndex();
    String url = downloadFile.getDownloadUrl();
    String localPath = downloadFile.getDownloadPath();

    // Make sure the download folder exists
    FileUtils.createDirs(localPath);
    Logger.info(TAG,
        String.format(getString(StringIds.download_start_path), localPath));

    // An empty path or URL ends the file with status 5 and code 1007.
    if (StringUtils.isEmpty(localPath)
        || StringUtils.isEmpty(url)) {
      Logger.info(TAG, String.format(
          getString(StringIds.download_path_url_error), localPath,
          url));
      failDownload(downloadIndex, 1007);
      return false;
    }
    String localFileName = downloadFile.getFileName();
    // Without a stored name, the name is taken from the URL and saved on the shared DownloadFile.
    if (TextUtils.isEmpty(localFileName)) {
      localFileName = getFileNameFromUrl(url);
      downloadFile.setFileName(localFileName);
    }
    if (TextUtils.isEmpty(downloadFile.getDisplayName())) {
      downloadFile.setDisplayName(localFileName);
    }

    // check network status
    boolean wifiConnectionOk = shouldPauseOnNetwork();
    // Having no network, or being off Wi-Fi with the check setting on, pauses every listed file
    // through cancelAllDownloads, not just this one.
    if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())
        || wifiConnectionOk) {
      Logger.info(TAG, getString(StringIds.download_network_error));
      cancelAllDownloads();
      return false;
    }

    // check space
    if (!StorageUtils.hasEnoughSpace(localPath, 300)) {
      Logger.info(TAG, getString(StringIds.download_no_enough_space));
      // Failing the space check ends the file with status 5 and code 1008.
      failDownload(downloadIndex, 1008);
      return false;

    }

    DownloadTask task = DownloadManagerHelper.getTask(downloadIndex);
    boolean viewCreated = true;
    // A task that exists and is not paused is already running, so nothing new starts. A paused
    // task is resumed below, and a missing one is created.
    if (task != null) {
      if (task.isPaused()) {
        viewCreated = false;
      } else {
        viewCreated = true;
      }
    } else {
      viewCreated = false;
    }
    if (viewCreated) {
      Logger.debug(TAG, "startDownloadFile has FileDownloader");

      return false;
    }
    if (task == null) {
      task = new DownloadTask(this.context, handler, url, localPath,
          this.threadCount, localFileName, downloadIndex, downloadFile,
          DownloadManagerHelper.isInitialized(),
          DownloadManagerHelper.getDownloadDirectory(),
          DownloadManagerHelper.getCacheDirectory());

      // Registers the new task so that getTask finds it on later starts, pauses and stops.
      DownloadManagerHelper.getManager().addTask(task);
    } else {
      task.setPaused(false);
    }
    try {
      task.download();
      // Each start gets a fresh random notification id. The id is kept in downloadIndexMap so that
      // progress updates and cancellation can find it.
      int notifyId = new Random().nextInt();
      notificationManager.addNotification(notifyId, DownloadManagerHelper.getIntent(downloadIndex));
      downloadIndexMap.put(downloadIndex, notifyId);
      // The counter is bumped at once so that later checks in the same pass see the slot as taken
      // before the next recount.
      if (downloadFile.isNeedQueue()) {
        currentDownloadingCount.incrementAndGet();
      } else {
        quickDownloadCount.incrementAndGet();
      }
      Logger.debug(TAG,
          "downloadStart start end currentDownloadingCount: "
              + currentDownloadingCount.get() + " quickDownloadCount: "
              + quickDownloadCount.get());
    } catch (Exception e) {
      Logger.error(TAG, String.format(getString(StringIds.download_exception),
          e.toString()));
      e.printStackTrace();
      // The task is closed, then the file is failed with code 1005.
      if (task != null) {
        task.closeFileService();
      }

      failDownload(downloadIndex, 1005);
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  private void handleDownloadListCommand(Intent intent) {
    // A null or empty list clears records and pauses everything; otherwise only the listed
    // downloads are paused.
    ArrayList<DownloadIndex> downloadIndexList = (ArrayList<DownloadIndex>) intent
        .getSerializableExtra("downloadIndex");
    if (ListUtils.isEmpty(downloadIndexList)) {
      clearDownloadRecords();
    } else {
      requestPauseDownloads(downloadIndexList);
    }
  }

  private void handleDownloadingUpdate(Object msgObj) {
    if (msgObj == null) {
      return;
    }
    DownloadIndex downloadIndex = null;
    long downloadSize = 0L;
    int percent = 0;
    long size = 0L;
    try {
      if (msgObj != null && msgObj instanceof Map) {
        @SuppressWarnings("rawtypes")
        Map data = (Map) msgObj;
        downloadIndex = (DownloadIndex) data.get("downloadIndex");
        // A missing key makes the unboxing throw. The exception is printed, and that field and the
        // fields read after it keep their defaults of 0.
        downloadSize = (Long) data.get("downloadSize");
        size = (Long) data.get("size");
        percent = (Integer) data.get("percent");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    Logger.debug(TAG, "downloadingUpdate downloadSize: " + downloadSize
        + " size: " + size + " percent: " + percent);

    // Clamp the reported values
    downloadSize = Math.min(downloadSize, size);
    // Example: a report of 1200 of 1000 bytes at 130 percent becomes 1000 bytes and 100 percent;
    // -5 percent becomes 0.
    percent = Math.max(0, Math.min(100, percent));

    // Only the shared record's downloaded size is updated here; the notification is updated only
    // when the file shows one and an id was recorded.
    DownloadFile file = DownloadManagerHelper.findDownload(downloadIndex);
    if (file != null) {
      file.setDownloadSize(downloadSize);
      Integer notificationId = downloadIndexMap.get(downloadIndex);
      if (file.isShowNotification() && notificationId != null) {
        notificationManager.updateProgress(percent, file.getDisplayName(),
            notificationId.intValue());
      }
    }

    // The progress broadcast is sent even when the helper has no record for the index.
    sendDownloadBroadcast(downloadIndex, 2,
        0, downloadSize, size, percent);

    // Reaching the size hands the file to updateDownloadState with status 1. A size of 0, left by
    // a map without "size", also lands here whenever downloadSize is not negative.
    if (downloadSize >= size) {
      Logger.info(TAG, getString(StringIds.download_downsize_enough));
      updateDownloadState(downloadIndex, 1);
      return;
    }

  }

  /**
   * Sets the status only when it differs, then removes the record. The return value is the
   * helper's removal result.
   */
  private boolean updateDownloadStatus(DownloadIndex downloadIndex,
      int filterStatus) {
    if (downloadIndex == null) {
      return false;
    }

    DownloadFile downloadFile = DownloadManagerHelper.findDownload(downloadIndex);
    if (downloadFile != null && filterStatus != downloadFile.getDownloadStatus()) {
      downloadFile.setDownloadStatus(filterStatus);
    }
    return DownloadManagerHelper.removeDownload(downloadIndex);
  }

  /**
   * Sets stopped before pausing, so the checks the pauses post start nothing new; the
   * REQUEST_DOWNLOAD_EMPTY posted by pauseAllDownloads then lets stopSelfIfIdle end the service.
   */
  private synchronized void handleStopServiceCommand(Intent intent) {
    stopped = true;
    cancelAllDownloads();
    Logger.debug(TAG, "receiveStopServiceCmd: ");
  }

  /**
   * Package-private so that forceStopService can call it. When the helper reports no downloads,
   * neither the pause nor the notification clearing happens.
   */
  final void cancelAllDownloads() {
    if (!DownloadManagerHelper.isDownloadEmpty()) {
      pauseAllDownloads();

      // Cancel all existing notifications
      notificationManager.cancelAll();

      Logger.debug(TAG, "cancelAllDownload: ");
    }

  }

  /**
   * Statuses 4, 1 and 5 pause the downloader. In all cases it is re-registered with the helper.
   */
  private boolean stopFileDownloader(DownloadIndex downloadIndex, int filterStatus) {
    if (downloadIndex == null) {
      return false;
    }

    // Returns true only when a task existed for the index; in that case the task is registered
    // again whatever the status.
    boolean viewCreated = false;
    DownloadTask task = DownloadManagerHelper.getTask(downloadIndex);
    if (task != null) {
      if (4 == filterStatus || 1 == filterStatus || 5 == filterStatus) {
        if (!task.isPaused()) {
          task.setPaused(true);
        }
      }
      viewCreated = true;

      DownloadManagerHelper.getManager().addTask(task);
    }
    return viewCreated;
  }

  /**
   * Reads the index from the Map; a missing or mistyped value leaves it null, and finishDownload
   * then does nothing.
   */
  private void handleDownloadComplete(Object msgObj) {
    if (msgObj == null) {
      return;
    }
    DownloadIndex downloadIndex = null;
    try {
      if (msgObj != null && msgObj instanceof Map) {
        @SuppressWarnings("rawtypes")
        Map data = (Map) msgObj;
        downloadIndex = (DownloadIndex) data.get("downloadIndex");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    Logger.debug(TAG, "downloadComplete downloadIndex: "
        + (downloadIndex == null ? "" : downloadIndex.toString()));
    updateDownloadState(downloadIndex, 1);
  }

  private synchronized void updateDownloadState(final DownloadIndex downloadIndex,
      int filterStatus) {
    finishDownload(downloadIndex, filterStatus, 0);
  }

  /**
   * Reads the DownloadFile before deleteDownloadedFile removes its record, so the broadcast still
   * carries its sizes and percent. A null index or an unknown record returns without broadcasting
   * or posting the next check.
   */
  private void finishDownload(final DownloadIndex downloadIndex,
      int filterStatus, int errorType) {
    if (downloadIndex == null) {
      return;
    }
    DownloadFile downloadFile = DownloadManagerHelper.findDownload(downloadIndex);
    if (downloadFile == null) {
      return;
    }

    cancelNotification(downloadIndex);
    deleteDownloadedFile(downloadIndex, filterStatus);
    sendDownloadBroadcast(downloadIndex, filterStatus, errorType,
        downloadFile.getDownloadSize(), downloadFile.getFileSize(),
        downloadFile.getPercent());

    // Check next download if possible
    handler.sendEmptyMessage(HANDLE_DOWNLOAD_EVENT);
  }

  private void sendDownloadBroadcast(final DownloadIndex downloadIndex,
      int filterStatus, int errorType, long downloadSize, long size,
      int percent) {
    Intent intent = new Intent();
    // Statuses 0, 1, 2, 4 and 5 each map to one "cmd"; status 3 and any other value send nothing.
    // errorType is included only for status 5.
    switch (filterStatus) {
      case 0:
        intent = new Intent();
        intent.setAction("com.obdera.notify.downloadUpdate");
        intent.putExtra("cmd", 0);
        intent.putExtra("downloadIndex", downloadIndex);
        localBroadcastManager.sendBroadcast(intent);
        break;
      case 2:
        intent = new Intent();
        intent.setAction("com.obdera.notify.downloadUpdate");
        intent.putExtra("cmd", MSG_DOWNLOAD_PROGRESS);
        intent.putExtra("downloadIndex", downloadIndex);
        intent.putExtra("downloadSize", downloadSize);
        intent.putExtra("size", size);
        intent.putExtra("percent", percent);
        localBroadcastManager.sendBroadcast(intent);
        break;
      case 4:
        intent = new Intent();
        intent.setAction("com.obdera.notify.downloadUpdate");
        intent.putExtra("cmd", MSG_DOWNLOAD_PAUSE);
        intent.putExtra("downloadIndex", downloadIndex);
        localBroadcastManager.sendBroadcast(intent);
        break;
      case 1:
        intent = new Intent();

        intent.setAction("com.obdera.notify.downloadUpdate");
        intent.putExtra("cmd", MSG_DOWNLOAD_COMPLETED);
        intent.putExtra("downloadIndex", downloadIndex);
        intent.putExtra("downloadSize", downloadSize);
        intent.putExtra("size", size);
        intent.putExtra("percent", percent);
        localBroadcastManager.sendBroadcast(intent);
        break;
      case 5:
        intent = new Intent();
        intent.setAction("com.obdera.notify.downloadUpdate");
        intent.putExtra("cmd", MSG_DOWNLOAD_ERROR);
        intent.putExtra("errorType", errorType);
        intent.putExtra("downloadIndex", downloadIndex);
        localBroadcastManager.sendBroadcast(intent);
        break;
      default:
        break;
    }
  }

  private void handleDownloadError(Object msgObj) {
    if (msgObj == null) {
      return;
    }
    DownloadIndex downloadIndex = null;
    // Used when the Map lacks "errorType", because the failed unboxing is caught and leaves this
    // default in place.
    int errorType = 1005;
    try {
      if (msgObj != null && msgObj instanceof Map) {
        @SuppressWarnings("rawtypes")
        Map data = (Map) msgObj;
        downloadIndex = (DownloadIndex) data.get("downloadIndex");
        errorType = (Integer) data.get("errorType");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    Logger.debug(TAG, "downloadError downloadIndex: "
        + (downloadIndex == null ? "" : downloadIndex.toString()));
    finishDownload(downloadIndex, 5, errorType);
  }

  /**
   * Marks each known task paused at once, on the caller's thread, before the posted
   * REQUEST_DOWNLOAD_PAUSE reaches handleDownloadPause on the handler thread.
   */
  private synchronized void requestPauseDownloads(ArrayList<DownloadIndex> downloadIndexList) {
    if (ListUtils.isEmpty(downloadIndexList)) {
      return;
    }
    Map<String, Object> event = new HashMap<String, Object>();

    DownloadTask task;
    ArrayList<DownloadIndex> downloadIndexes = new ArrayList<DownloadIndex>();
    for (DownloadIndex downloadIndex : downloadIndexList) {
      task = DownloadManagerHelper.getTask(downloadIndex);
      if (task != null) {
        task.setPaused(true);
      }
      downloadIndexes.add(downloadIndex);
    }
    if (ListUtils.isEmpty(downloadIndexes)) {
      return;
    }
    // The key must match the one handleDownloadPause reads.
    event.put("downloadIndex", downloadIndexes);

    Message msg = handler.obtainMessage();
    msg.what = REQUEST_DOWNLOAD_PAUSE;
    msg.obj = event;
    handler.send(msg);
  }

  private String getFileNameFromUrl(String url) {
    String fileName = url.substring(url.lastIndexOf('/') + 1);

    if (fileName.contains("?")) {
      fileName = fileName.substring(0, fileName.indexOf("?"));
    }

    return fileName;
  }

  /**
   * Does nothing when no live instance exists. It pauses downloads but leaves stopped unset, so
   * later start intents still work.
   */
  public static void forceStopService() {
    Logger.debug(TAG, "forceStopService: ");
    if (instance != null && instance.get() != null) {
      instance.get().cancelAllDownloads();
      Logger.debug(TAG, "forceStopService cancelAllDownload: ");
    }
  }

}
