/*
 * Background service that listens for connectivity changes and a login broadcast. It starts
 * UploadManager's batch upload when a network connects or when a user logs in while online. The
 * networkReady flag carries state from one broadcast to the next, so an upload starts on the
 * change from disconnected to connected rather than on every connectivity event. onCreate
 * registers the receiver, and onDestroy unregisters it and drops any queued upload batches.
 */
package com.obdera.datamanager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.obdera.datamanager.storage.AnalysisPrefs;
import com.obdera.framework.log.Logger;

public class CdelDataService extends Service {
    private DataBroadCastReceiver receiver;
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetwork;
    /**
     * True once wifi or mobile has been seen connected, and false once both have been seen
     * disconnected.
     */
    private boolean networkReady;

    /**
     * Public and not final; sending this action always reruns the upload check, even while
     * networkReady is already true.
     */
    public static String LOGIN_ACTION = "com.obdera.data.action.login";

    public class DataBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception that escapes the inner handlers is only logged by the outer catch.
            try {
                String action = intent.getAction();
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo gprs = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // While already marked ready, a connectivity broadcast only checks whether both
                // networks have gone, so repeated connectivity events do not start more uploads.
                if (networkReady && !LOGIN_ACTION.equals(action)) {
                    if (!wifi.isConnected() && !gprs.isConnected()) {
                        networkReady = false;
                    }
                    return;
                }
                //判断网络链接情况
                if (wifi.isConnected() || gprs.isConnected()) {
                    //WiFi或移动网络已连接时
                    networkReady = true;
                    // Uploads start only for the two registered actions, on the change from not
                    // ready to ready or on a login.
                    if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION) || action.equals(LOGIN_ACTION)) {
                        try {
                            // Besides the per-type connected flags, the active network must also
                            // be available before an upload starts.
                            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                            activeNetwork = connectivityManager.getActiveNetworkInfo();
                            if (activeNetwork != null && activeNetwork.isAvailable()) {
                                // With an empty stored uid no upload starts, yet networkReady
                                // stays true, so only a login broadcast or a full disconnect and
                                // reconnect brings another attempt.
                                if (!AnalysisPrefs.getInstance().getUid().equals("")) {
                                    try {
                                        UploadManager.getInstance().startUpload();
                                    } catch (Exception e) {
                                        Logger.error("upload", e.toString());
                                    }
                                }
                                Logger.info("upload", "net 1");
                            } else {
                                Logger.info("uploadData", "net offline");
                            }
                        } catch (Exception e) {
                            Logger.info("uploadData", "net update error");
                        }
                    }
                } else if ((wifi.isConnected() == false && gprs.isConnected() == false)) {
                    //WiFi和移动网络都未连接时
                    networkReady = false;
                }
            } catch (Exception e) {
                Logger.error("uploadData", "net update error");
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.receiver = new DataBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(LOGIN_ACTION);
        //注册网络变化及登录广播监听
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
        // Pending batches are dropped; the batch already held in currentTask is not touched here.
        UploadManager.getInstance().clearTasks();
    }

}
