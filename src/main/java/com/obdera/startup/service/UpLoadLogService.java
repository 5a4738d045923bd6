/*
 * Background service that listens for the upload-log broadcast while it runs and, on each one,
 * starts an upload of pending logs whose result messages go to UploadLogHandler. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it exists exactly as long as the
 * service does.
 */
package com.obdera.startup.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import app.session.ErrorLogUploader;

/**
 * <pre>
 * Title: UpLoadLogService
 * Description: 上传日志的服务    
 * </pre>
 */
public class UpLoadLogService extends Service {
    private UploadLogReceiver receiver;
    /**
     * Built when the service object is constructed, so it uses the looper of the thread that
     * creates the service.
     */
    private Handler uploadHandler = new UploadLogHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        this.receiver = new UploadLogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cdeledu.upload_log");
        registerReceiver(this.receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }

    private class UploadLogReceiver extends BroadcastReceiver {

        private UploadLogReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.cdeledu.upload_log".equals(action)) {
                // Each matching broadcast gets its own uploader, sharing the one result handler.
                ErrorLogUploader logUploader = new ErrorLogUploader(context, uploadHandler);
                logUploader.uploadPending();
            }
        }
    }
}
