/*
 * Registers a receiver on the app's LocalBroadcastManager in onCreate and removes it in onDestroy,
 * so commands arrive only while the service lives. Each broadcast carries an int cmd and a
 * Serializable DownloadIndex. The receiver resolves the index to a DownloadFile through
 * DownloadManager, copies any progress extras into it and calls the matching manager method.
 * Command 100 stops the service once the manager holds no tasks, and command -1 also shows an
 * error toast.
 */
package com.obdera.accmobile.app.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtils;

import app.core.AppGlobals;
import com.obdera.framework.log.Logger;
import app.download.DownloadFile;
import app.download.DownloadIndex;

/**
 * Started-only service whose work is to receive local "com.obdera.notify.downloadUpdate" broadcasts
 * and pass each command to DownloadManager.sharedInstance.
 */
public class DownloadCenterService extends Service {

    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;
    private DownloadReceiver downloadReceiver;

    /**
     * Called for command 100; while DownloadManager still reports tasks the service keeps running,
     * and a later 100 has to arrive to stop it.
     */
    private void stopServiceIfIdle() {
        Logger.log(DownloadConstants.TAG, "checkAndStopService");
        if (DownloadManager.sharedInstance.isEmpty()) {
            stopSelf();
            Logger.log(DownloadConstants.TAG, "checkAndStopService stop service");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerDownloadReceiver();
        Logger.log(DownloadConstants.TAG, "DownloadCenterService create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting adds no work of its own; the super call keeps the default restart behaviour of
        // Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The null check keeps the same receiver from being registered twice, and the application
     * context's LocalBroadcastManager delivers only broadcasts sent inside this process.
     */
    private void registerDownloadReceiver() {
        if (downloadReceiver == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(AppGlobals.getApplicationContext());
            downloadReceiver = new DownloadReceiver();
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.obdera.notify.downloadUpdate");
            localBroadcastManager.registerReceiver(downloadReceiver, intentFilter);
            Logger.log(DownloadConstants.TAG, "register download center download notify ");
        }
    }

    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            localBroadcastManager.unregisterReceiver(downloadReceiver);
            // Clearing the field makes a repeat call do nothing and lets registerDownloadReceiver
            // register again.
            downloadReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterDownloadReceiver();
        Logger.log(DownloadConstants.TAG, "DownloadCenterService destroy");
    }

    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 状态
            int cmd = intent.getIntExtra("cmd", -1);
            // May be null; commands 0 and 100 do without it, and every other command returns early
            // when it is missing.
            DownloadIndex downloadIndex = (DownloadIndex) intent.getSerializableExtra("downloadIndex");
            Logger.log(DownloadConstants.TAG, "DownloadReceiver cmd:" + cmd + " downloadIndex: " + downloadIndex);
            DownloadFile downloadFile = null;
            // cmd falls back to -1 when the extra is absent, so such a broadcast takes the error
            // path once its task is found. After this block downloadFile is non-null in every case
            // that dereferences it.
            if (100 == cmd || cmd == 0) {
                // 这两个命令不需要任务信息
            } else if (downloadIndex != null) {
                // 任务信息不为空
                if (DownloadManager.sharedInstance.getDownloadMap() == null || DownloadManager.sharedInstance.getDownloadMap().isEmpty()) {
                    // 没有任务
                    return;
                } else {
                    // A task missing from the manager's map ends handling without any change, so
                    // broadcasts for tasks that were already removed have no effect.
                    downloadFile = DownloadManager.sharedInstance.getTask(downloadIndex);
                    // 任务表中没有
                    if (downloadFile == null) return;
                }
            } else return;
            Logger.log(DownloadConstants.TAG, "DownloadReceiver cmd:" + cmd + " baseFile: " + (downloadFile != null ? downloadFile.toString() : downloadFile));
            // Commands not listed here pass the lookup and then do nothing.
            switch (cmd) {
                case 0:
                    DownloadManager.sharedInstance.stopAll();
                    break;
                case 5:
                    // Missing extras default to 0, so a broadcast without sizes sets the stored
                    // sizes and percent to 0 before the pause.
                    long downloadSize = intent.getLongExtra("downloadSize", 0);
                    long size = intent.getLongExtra("size", 0);
                    int percent = intent.getIntExtra("percent", 0);
                    downloadFile.setDownloadStatus(2);
                    downloadFile.setDownloadSize(downloadSize);
                    downloadFile.setFileSize(size);
                    downloadFile.setPercent(percent);
                    DownloadManager.sharedInstance.pauseTask(downloadFile);
                    break;
                case 4:
                    // The status is set first, so the file already carries 4 when cancelTask
                    // receives it.
                    downloadFile.setDownloadStatus(4);
                    DownloadManager.sharedInstance.cancelTask(downloadFile);
                    break;
                case 8:
                    long _size = intent.getLongExtra("size", 0);
                    long _downloadSize = intent.getLongExtra("downloadSize", 0);
                    int progress = intent.getIntExtra("percent", 0);
                    // The second setDownloadStatus overwrites this one, so resumeTask receives the
                    // file with status 6 and the fresh sizes.
                    downloadFile.setDownloadStatus(2);
                    downloadFile.setDownloadSize(_downloadSize);
                    downloadFile.setFileSize(_size);
                    downloadFile.setPercent(progress);
                    downloadFile.setDownloadStatus(6);
                    DownloadManager.sharedInstance.resumeTask(downloadFile);
                    break;
                case 100:
                    stopServiceIfIdle();
                    break;
                case -1:
                    // The errorType extra has to be present as an Integer, because the cast and
                    // the unboxing both need it.
                    int errorType = (Integer) intent.getSerializableExtra("errorType");
                    // 按错误类型提示对应的文字
                    switch (errorType) {
                        // Codes 1000 and 1007 show the same message; any other code shows no toast
                        // but still reaches updateProgress below.
                        case 1000:
                            ToastUtils.show(context, AppGlobals.getApplicationContext().getString(R.string.download_download_start_error_tip_str));
                            break;
                        case 1003:
                            ToastUtils.show(context, AppGlobals.getApplicationContext().getString(R.string.download_ips_error_str));
                            break;
                        case 1004:
                            ToastUtils.show(context, AppGlobals.getApplicationContext().getString(R.string.download_time_out_error_tip_str));
                            break;
                        case 1005:
                            ToastUtils.show(context, AppGlobals.getApplicationContext().getString(R.string.download_error_tip_str));
                            break;
                        case 1006:
                            ToastUtils.show(context, AppGlobals.getApplicationContext().getString(R.string.download_complete_error_tip_str));
                            break;
                        case 1007:
                            ToastUtils.show(context, AppGlobals.getApplicationContext().getString(R.string.download_download_start_error_tip_str));
                            break;
                        case 1008:
                            ToastUtils.show(context, AppGlobals.getApplicationContext().getString(R.string.download_download_path_error_tip_str));
                            break;
                    }
                    // Status 4 is set whatever the error code, and the code itself is passed on to
                    // the manager.
                    downloadFile.setDownloadStatus(4);
                    DownloadManager.sharedInstance.updateProgress(downloadFile, errorType);
                    break;
            }
        }
    }
}
