/*
 * A ContentObserver that runs on each change to the watched downloads content. Each time, it
 * queries the DownloadManager for the service's download id and passes the percentage done to the
 * service's notification. It reads downloadId and downloadManager straight from
 * UpdateDownAppService, so a download must already have been enqueued.
 */
package com.obdera.jpush.update;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;

class DownloadProgressObserver extends ContentObserver {

	final UpdateDownAppService service;

	DownloadProgressObserver(UpdateDownAppService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		DownloadManager.Query query = new DownloadManager.Query();
		/**
		 * 
		 * setFilterById通过一个或多个下载ID过滤下载
		 */
		query.setFilterById(service.downloadId);
		Cursor cursor = service.downloadManager.query(query);
		
		if(cursor == null){
			return;
		}
		// Only the first row is read, because the query filters on a single id.
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			// 已下载的字节
			long currentBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			// 总需下载的字节
			long totalBytes = cursor.getLong(cursor
					.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			// 当前下载百分比
			int progress = (int) ((float) currentBytes / totalBytes * 100.0F);
			service.updateProgress(progress);
		}
		cursor.close();
	}
}
