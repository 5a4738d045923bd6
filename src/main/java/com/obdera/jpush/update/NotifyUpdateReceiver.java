/*
 * Handles a broadcast with the cancel-update action by dismissing a notification and removing a
 * download, both identified by ids carried in the Intent's extras.
 */
package com.obdera.jpush.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyUpdateReceiver extends BroadcastReceiver{

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.obdera.frame.action.CancleUpdate".equals(intent.getAction())){
			// Each id falls back to -1 when its extra is missing, and is passed on to cancel or
			// remove unchanged.
			int id = intent.getIntExtra("notification_id",-1);
			long did = intent.getLongExtra("download_id",-1);
			NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			manager.cancel(id); // 关闭通知
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
			downloadManager.remove(did); // 取消下载
		
		}
	}

}
