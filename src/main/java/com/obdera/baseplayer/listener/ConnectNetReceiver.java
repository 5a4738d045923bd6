package com.obdera.baseplayer.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Hears connectivity changes for a player screen and tells it whether it is now on Wi-Fi, on a
 * mobile network or offline.
 */
public class ConnectNetReceiver extends BroadcastReceiver implements NetworkListener {

    private ConnectNetCallback callback;
    private ControlListener listener;

    @Override
    public void setCallback(ConnectNetCallback callback) {
        this.callback = callback;
    }

    /** Same as {@link #setCallback}. */
    public void setNetChangeListener(NetChangeListener listener) {
        setCallback(listener);
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (listener != null) {
            if (connected) {
                listener.onNetworkConnected();
            } else {
                listener.onNetworkDisconnected();
            }
        }
        if (callback == null) {
            return;
        }
        if (!connected) {
            callback.onNoNet();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            callback.onWifiNet();
        } else {
            callback.onMobileNet();
        }
    }
}
