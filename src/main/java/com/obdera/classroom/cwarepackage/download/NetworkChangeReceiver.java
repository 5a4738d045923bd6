/*
 * Listens for connectivity changes for AddonDownloadService and, whenever DownloadPathHelper
 * rejects the network, posts what -1 to the service handler, which pauses the downloader,
 * broadcasts failure and stops the service, whether or not a download is active.
 */
package com.obdera.classroom.cwarepackage.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.download.path.DownloadPathHelper;

class NetworkChangeReceiver extends BroadcastReceiver {
	final AddonDownloadService service;

	NetworkChangeReceiver(AddonDownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!DownloadPathHelper.checkNetworkForDownload(context)) {
			// 网络不满足下载条件时发送停止信号
			Message message = new Message();
			message.what = -1;
			service.handler.sendMessage(message);
		}
	}
}
