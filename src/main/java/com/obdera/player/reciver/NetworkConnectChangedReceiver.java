/*
 * Turns connectivity, screen-off and user-present broadcasts into integer codes for the one
 * NetworkStateListener given at construction. A connectivity broadcast with a connected
 * NetworkInfo reports 2 when NetworkUtil.useWifi returns true and 1 otherwise. A Wi-Fi network
 * disconnecting, or a disconnected network with no connectivity left, reports 3. Screen-off
 * reports 4 and user-present reports 5, and each report is skipped when the listener is null.
 */
package com.obdera.player.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.player.listener.NetworkStateListener;

/**
 * 功能：网络监听
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * May be null, so each branch checks it before calling; the codes 1 to 5 are all it ever
     * receives from here.
     */
    private NetworkStateListener listener;

    public NetworkConnectChangedReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action must be non-null, since a switch on a null String throws
        // NullPointerException; actions other than the three cases fall to default and report
        // nothing.
        switch (intent.getAction()) {
            // 如果相等的话就说明网络状态发生了变化
            case ConnectivityManager.CONNECTIVITY_ACTION:
                NetworkInfo mNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                Log.e("NetWorkReciver", "监听网络连接");
                // A connectivity broadcast without the network-info extra is only logged and sends
                // no code.
                if (mNetworkInfo != null) {
                    if (NetworkInfo.State.CONNECTED == mNetworkInfo.getState()) {
                        Log.e("NetWorkReciver", "链接完成");
                        // The Wi-Fi choice asks NetworkUtil with the context instead of reading
                        // the type of mNetworkInfo.
                        if (NetworkUtil.useWifi(context)) {
                            if (listener != null) {
                                listener.onNetworkStateChanged(2);
                            }
                        } else {
                            if (listener != null) {
                                listener.onNetworkStateChanged(1);
                            }
                            Log.e("NetWorkReciver", "链接完成DETECT_4G");
                        }
                    } else if (((mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) && (NetworkInfo.State.DISCONNECTING == mNetworkInfo.getState()))
                            || (NetworkInfo.State.DISCONNECTED == mNetworkInfo.getState()
                            && intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))) {
                        // A Wi-Fi network in DISCONNECTING, or a network in DISCONNECTED that leaves
                        // no connectivity, reports 3.
                        Log.e("NetWorkReciver", "断开");

                        if (listener != null) {
                            listener.onNetworkStateChanged(3);
                        }
                    }
                } else {
                    Log.e("NetWorkReciver", "链接中");
                }
                break;
            case Intent.ACTION_SCREEN_OFF:
                if (listener != null) {
                    listener.onNetworkStateChanged(4);
                }
                break;
            case Intent.ACTION_USER_PRESENT:
                if (listener != null) {
                    listener.onNetworkStateChanged(5);
                }
                break;

            default:
                break;

        }

    }
}
