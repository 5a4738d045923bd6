/*
 * Maps connectivity broadcasts to labels passed to PlayerEventListener.onNetworkStateChanged.
 * "undetect" means no network is connected, and "detect_wifi" means the broadcast reports Wi-Fi
 * enabled. "detect_4g" means a network is up but Wi-Fi is not connected. Once Wi-Fi is reported
 * enabled, pendingWifi stays true until a delayed handler message clears it five seconds later.
 * During that window, a broadcast without a wifi_state extra does not report "detect_4g".
 */
package com.obdera.accmobile.player.baseplayer.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.accmobile.player.listener.PlayerEventListener;

/**
 * 网络状态变化广播监听
 *
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
	Context context;
	private boolean pendingWifi = false;
	private PlayerEventListener listener;
	/**
	 * Built without a Looper, so it runs on the thread that constructs the receiver. Message 0
	 * clears pendingWifi.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pendingWifi = false;
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public NetworkConnectChangedReceiver(PlayerEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		if (NetworkUtil.isNetworkConnected(context)) {
			// wifi状态回调解释
			// WIFI_STATE_DISABLING 0
			// WIFI_STATE_DISABLED 1
			// WIFI_STATE_ENABLING 2
			// WIFI_STATE_ENABLED 3
			// WIFI_STATE_UNKNOWN 4
			// 未携带wifi状态时取默认值5
			int wifiState = intent.getIntExtra("wifi_state", 5);

			// This is sent before the Wi-Fi connectivity check, so a single Wi-Fi-enabled
			// broadcast can both report detect_wifi and, below, open the pending window.
			if (listener != null && wifiState == 3) {
				listener.onNetworkStateChanged("detect_wifi");
			}

			if (!NetworkUtil.isWifiConnected(context)) {
				if (listener != null) {
					if (wifiState == 3) {// WIFI_STATE_ENABLED
						// Earlier delayed messages are not removed, so with several such
						// broadcasts the flag clears five seconds after the first one.
						pendingWifi = true;
						handler.sendEmptyMessageDelayed(0, 5000);
					} else if (wifiState == 1) {// WIFI_STATE_DISABLED
						listener.onNetworkStateChanged("detect_4g");
					} else if (wifiState == 5) {// 未携带wifi状态
						// Inside the window, a broadcast without a state only clears the flag if
						// Wi-Fi now tests connected. Outside it, detect_4g is reported unless a
						// fresh check finds Wi-Fi connected.
						if (pendingWifi) {
							if (NetworkUtil.isWifiConnected(context)) {
								pendingWifi = false;
							}
						} else {
							if (NetworkUtil.isWifiConnected(context)) {
								pendingWifi = false;
							} else {
								listener.onNetworkStateChanged("detect_4g");
							}
						}
					}
				}
			}

		} else {
			if (listener != null) {
				listener.onNetworkStateChanged("undetect");
			}
		}
	}

}
