/*
 * Downloads a new app version over Wi-Fi with the Aria library and pauses or resumes it as Wi-Fi
 * comes and goes. A start intent supplies the UpdateInfo. If Wi-Fi is connected at that moment,
 * the earlier record and file at the fixed APK path are removed, the stored state is set to "0"
 * and a fresh download is created. WifiStateReceiver then stops or restarts the task as the
 * network changes, and the Aria listener sets the state to "1" on completion. apkPath and
 * updateInfo stay null until the first start intent.
 */
package com.obdera.accmobile.app.updateversion.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Parcelable;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.orm.DbEntity;
import com.obdera.startup.update.UpdateInfo;
import com.obdera.accmobile.app.updateversion.util.UpdateVersionHelper;
import com.obdera.framework.util.PathUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;

import java.io.File;

import org.simple.eventbus.EventBus;

public class UpdateVersionService extends Service {

	private String apkPath;
	private UpdateInfo updateInfo;
	private WifiStateReceiver wifiReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 初始化
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Registration with EventBus, the Wi-Fi receiver and Aria happens here and is undone in
		// onDestroy.
		EventBus.getDefault().register(this);

		// 注册广播
		wifiReceiver = new WifiStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(wifiReceiver, filter);

		Aria.download(this).register();
	}

	/**
	 * 关闭
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wifiReceiver != null) {
			unregisterReceiver(wifiReceiver);
		}
		EventBus.getDefault().unregister(this);
		Aria.download(this).unRegister();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			updateInfo = (UpdateInfo) intent.getSerializableExtra("updateInfo");
			apkPath = PathUtil.getRootPath() + File.separator + "newversion" + File.separator + "accmobile-newversion.apk";

			// Without Wi-Fi nothing is started here. The download begins once WifiStateReceiver
			// sees Wi-Fi and restartTask, finding no task, creates one.
			if (NetworkUtil.isWifiConnected(this)) {
				// Both the stored Aria record for this path and the file are removed, so the
				// create below starts a new download rather than reusing an earlier one.
				DbEntity.deleteData(DownloadEntity.class, "downloadPath=?", apkPath);
				UpdateVersionHelper.saveDownloadState(updateInfo, "0");

				File file = new File(apkPath);
				if (file.exists()) {
					file.delete();
				}
				Aria.download(this).load(updateInfo.getDownloadUrl())
						.setFilePath(apkPath).create();
			}
		} else {
			// A null intent arrives when the system restarts the service without a pending start.
			// There is then no UpdateInfo to download, so the service stops.
			UpdateVersionService.this.stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/** Aria 3.8 addresses an existing task by its id: the one recorded for this url. */
	private DownloadEntity findTask() {
		return Aria.download(this).getFirstDownloadEntity(updateInfo.getDownloadUrl());
	}

	/**
	 * Resumes the task recorded for the URL, or creates a new one at apkPath if Aria has none.
	 */
	private void restartTask() {
		DownloadEntity entity = findTask();
		if (entity != null) {
			Aria.download(this).load(entity.getId()).reStart();
		} else {
			Aria.download(this).load(updateInfo.getDownloadUrl()).setFilePath(apkPath).create();
		}
	}

	private void stopTask() {
		DownloadEntity entity = findTask();
		if (entity != null) {
			Aria.download(this).load(entity.getId()).stop();
		}
	}

	void taskStop(DownloadTask task) {
		if (task != null && task.getEntity() != null && !StringUtil.isEmpty(task.getEntity().getFileName())) {
		}
	}

	void taskCancel(DownloadTask task) {
		if (task != null && task.getEntity() != null && !StringUtil.isEmpty(task.getEntity().getFileName())) {
		}
	}

	void taskComplete(DownloadTask task) {
		if (task != null && task.getEntity() != null && !StringUtil.isEmpty(task.getEntity().getFileName())) {
			// The download is marked finished only once a start intent has supplied updateInfo.
			if (updateInfo != null) {
				UpdateVersionHelper.saveDownloadState(updateInfo, "1");
			}
		}
	}

	void taskFail(DownloadTask task) {
		if (task != null && task.getEntity() != null && !StringUtil.isEmpty(task.getEntity().getFileName())) {
		}
	}

	/**
	 * wifi变化,网络变化广播
	 */
	class WifiStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				// WiFi状态变化
				int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				Logger.info("NetworkConnectChangedReceiver", "wifiState" + wifiState);
				switch (wifiState) {
					case WifiManager.WIFI_STATE_ENABLED:
						// WIFI开启
						if (!StringUtil.isEmpty(apkPath) && updateInfo != null) {
							restartTask();
						}
						break;
					case WifiManager.WIFI_STATE_DISABLED:
						// wifi关闭，暂停
						if (!StringUtil.isEmpty(apkPath) && updateInfo != null) {
							stopTask();
						}
						break;
					default:
						break;
				}

			}
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					// 获取联网状态的NetworkInfo对象
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					// 获取的State对象则代表着连接成功与否等状态
					State state = networkInfo.getState();
					// 判断网络是否已经连接
					boolean isConnected = state == State.CONNECTED;
					Logger.info("NetworkConnectChangedReceiver", "isConnected" + isConnected);
					if (isConnected) {
						if (!StringUtil.isEmpty(apkPath) && updateInfo != null) {
							restartTask();
						}
					}
				} else {
					if (!StringUtil.isEmpty(apkPath) && updateInfo != null) {
						stopTask();
					}
				}
			}
		}
	}
}
