/*
 * Unbound service that gets a native library file named libarm.so into a download directory chosen
 * in onCreate. onStartCommand acts once per run. If there is enough space it starts
 * LibArmDownloadRunnable when the file is missing, or LibArmInstallThread when it exists. Without
 * space it broadcasts an error and stops. handleMessage turns message codes into broadcasts,
 * renames the finished temporary file and starts installation, or stops on failure. A connectivity
 * receiver stays registered from onCreate until onDestroy.
 */
package com.obdera.dldownload.download.down;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Message;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.MessageHandler;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import app.media.DownloadPathResolver;

import java.io.File;
import java.util.Map;

public class AddonDownloadService extends Service {
	String saveDir, armPath;
	Context context;
	MessageHandler messageHandler;
	HttpDownloadTask downloadTask;
	/**
	 * started blocks repeated start commands during a run. Only the failure paths reset it, so
	 * after a successful run later commands are ignored until the service is created again.
	 */
	boolean started = false;

	@Override public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		messageHandler = new MessageHandler(new ServiceMessageCallback(AddonDownloadService.this));
		saveDir = DownloadPathResolver.findAvailableDownloadPath(null);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// This registration is paired with the unregisterReceiver call in onDestroy.
		registerReceiver(connectivityReceiver, filter);
	}

	@Override
	public void onDestroy() {
		if (downloadTask != null) {
			// Any running download task is paused before the service goes away.
			downloadTask.setPaused(true);
		}
		unregisterReceiver(connectivityReceiver);
		connectivityReceiver = null;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!started && intent != null) {
			started = true;
			if (intent.hasExtra("vitamioLibARMPath")) {
				armPath = intent.getStringExtra("vitamioLibARMPath");
				if (StringUtils.isNotEmpty(saveDir) && StorageUtils.hasEnoughSpace(saveDir)) {
					File libFile = new File(saveDir, "libarm.so");
					// If libarm.so already exists, the download is skipped and installation starts
					// at once.
					if (!libFile.exists()) {
						startDownload();
					} else {
						startExtract();
					}
				} else {
					if (downloadTask != null) {
						downloadTask.setPaused(true);
					}
					Intent i = new Intent();
					i.setAction("com.obdera.libarm.downlaod");
					i.putExtra("cmd", -1);
					i.putExtra("msg", "存储卡空间不足");
					sendBroadcast(i);
					// started is reset before stopSelf so that a later start command can try
					// again.
					started = false;
					stopSelf();
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void startDownload() {
		new Thread(new LibArmDownloadRunnable(AddonDownloadService.this)).start();
	}

	private void startExtract() {
		new LibArmInstallThread(AddonDownloadService.this).start();
	}

	private BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);

	public boolean handleMessage(Message msg) {
		Intent intent = new Intent();
		// msg.obj is cast to Map for every code, but only code 5 reads from it.
		Map data = (Map) msg.obj;
		switch (msg.what){
			// Code 11 means the download finished: completion is broadcast, then the temporary
			// file is renamed and installed only if the rename succeeds. For example, saveDir /x
			// gives /x/libarm.so.tp renamed to /x/libarm.so.
			case 11:
				intent.setAction("com.obdera.libarm.downlaod");
				intent.putExtra("cmd", 11);
				sendBroadcast(intent);
				String libarmPath = saveDir + File.separator + "libarm.so";
				String downTempLibArmPath = libarmPath + ".tp";
				if (FileUtils.renameFile(downTempLibArmPath, libarmPath)) {
					startExtract();
				}
				break;
			case 5:
				// String.valueOf turns a missing percent entry into the text "null", which is then
				// broadcast as is.
				String percent = String.valueOf(data.get("percent"));
				intent.setAction("com.obdera.libarm.downlaod");
				intent.putExtra("cmd", 5);
				intent.putExtra("percent", percent);
				Logger.log("Addon", percent);
				sendBroadcast(intent);
				break;
			// Code -1 means failure: the task is paused, -1 is broadcast without a msg extra,
			// started is reset and the service stops itself.
			case -1:
				if (downloadTask != null) {
					downloadTask.setPaused(true);
				}
				intent.setAction("com.obdera.libarm.downlaod");
				intent.putExtra("cmd", -1);
				sendBroadcast(intent);
				started = false;
				stopSelf();
				break;
		}
		return false;
	}
}
