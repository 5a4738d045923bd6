/*
 * Listens for connectivity broadcasts, and when the device has a connected mobile network but no
 * connected wifi, it lets handleNetworkChange decide what playback does. When a video controller
 * was given, handleNetworkChange stops it. Otherwise it acts on the audio service: if mobile
 * playback is not allowed, it stops the service behind a dialog or tip, and if it is allowed, it
 * clears those prompts and starts playing again. The dialog is fetched once, in the constructor.
 */
package com.obdera.briderix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import app.core.AppGlobals;
import app.player.PlayerSettings;
import com.obdera.briderix.base.BasePlayerController;
import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.briderix.base.audio.dialog.AudioNetDialog;

/**
 * 网络状态监听类，监听处理网络状态变化
 */

public class NetWorkStateReceiver extends BroadcastReceiver {
    private BasePlayerController playerController = null;
    private AudioNetDialog audioNetDialog;

    public NetWorkStateReceiver(BasePlayerController playerController) {
        audioNetDialog = AudioNetDialog.getInstance(AppGlobals.getApplicationContext());
        this.playerController = playerController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before Lollipop, the wifi and mobile states are read by network type; from Lollipop on,
        // every current network from getAllNetworks is scanned.
        int os = Build.VERSION.SDK_INT;
        if (os < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = null;
            NetworkInfo wifiInfo = null;
            if (manager != null) {
                wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }
            if (manager != null) {
                mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            }

            if (mobileInfo != null && wifiInfo != null) {
                if (!wifiInfo.isConnected() && mobileInfo.isConnected()) { //wifi切流量
                    handleNetworkChange();
                }
            }
        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Starting from an empty array lets a null manager skip the loop below without being
            // touched.
            Network[] networks = new Network[0];
            if (manager != null) {
                networks = manager.getAllNetworks();
            }
            if (networks == null) {
                return;
            }
            // A connected wifi network ends the scan with no action. Otherwise a connected mobile
            // network triggers handleNetworkChange once, after the scan.
            boolean mobileConnected = false;
            for (Network network : networks) {
                NetworkInfo networkInfo = manager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                    return;
                } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                    mobileConnected = true;
                }
            }
            if (mobileConnected) {
                handleNetworkChange();
            }
        }
    }

    public void handleNetworkChange() {
        int type = -1;
        if (playerController != null) {
            type = playerController.getBasePlayerType();
        }

        // When the audio service exists, its type replaces the controller's.
        if (AudioServiceManager.getInstance() != null) {
            type = AudioServiceManager.getInstance().getBasePlayerType();
        }

        // With a controller present, this branch always wins. Without one, a type above 10 also
        // lands here and does nothing, for example type 12 with no controller. Only with no
        // controller and a type of at most 10 is the audio service handled.
        if (playerController != null
                || type > 10) {
            if (playerController != null && playerController.canResumePlay()) {
                playerController.stopPlayer();
            }
        } else if (!PlayerUtil.isWifiConnected(AppGlobals.getApplicationContext())
                && !PlayerSettings.getInstance().isAllowNotWifi()) {
            // With no player view, a dialog prompts the user; with one, the view shows its own
            // tip; type 0 shows neither.
            if (AudioServiceManager.getInstance().playerView == null
                    && type != 0
                    && audioNetDialog != null) {
                audioNetDialog.show();
            } else if (AudioServiceManager.getInstance().playerView != null &&
                    type != 0) {
                AudioServiceManager.getInstance().playerView.showNetTip();
            }
            AudioServiceManager.getInstance().stop();
        } else {
            // On wifi, or with mobile playback allowed, earlier prompts are cleared and play picks
            // up again; play status 0 selects playPrevious, and any other status selects
            // playPreviousItem.
            if (audioNetDialog != null) {
                audioNetDialog.dismiss();
            }
            if (AudioServiceManager.getInstance().playerView != null) {
                AudioServiceManager.getInstance().playerView.hideNetTip();
            }
            if (AudioServiceManager.getInstance().getPlayStatus() == 0) {
                AudioServiceManager.getInstance().playPrevious();
            } else {
                AudioServiceManager.getInstance().playPreviousItem();
            }
        }
    }
}
