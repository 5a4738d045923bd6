/*
 * Handles each start command that carries a non-empty bookId while the network is available by
 * starting a background thread that fetches the book's reading actions through ActionNoteRequest.
 * The first request asks for rows 1 to 100 and sends the date stored in PreferenceHelper under
 * bookId plus the org name. SyncResultCallback receives each result, saves or deletes the returned
 * actions, moves the row window forward and stores msg under the same key. SyncTask keeps the row
 * window and the request, so the callback can fetch the next batch with the same request.
 */
package com.obdera.accmobile.ebook.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.ReadAction;
import com.obdera.accmobile.ebook.utils.PreferenceHelper;
import com.obdera.accmobile.ebook.task.ActionNoteRequest;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.NetworkUtil;

/**
 * <p>
 * 标注、书签等数据同步服务
 * </p>
 */
public class SyncActionService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so the service is driven only by start intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted sticky service can be handed a null intent, so the extras are read only when
		// an intent is present.
		if (intent != null) {
			String bookId = intent.getStringExtra("bookId");
			String bookName = intent.getStringExtra("bookName");
			String syncTime = intent.getStringExtra("syncTime");
			// Without a bookId or without a network connection, no thread is started and the
			// command just returns.
			if (StringUtils.isNotNull(bookId)
					&& NetworkUtil.isNetworkAvailable(this)) {
				SyncTask st = new SyncTask(bookId, bookName, syncTime);
				// The request runs off the main thread, and each accepted command gets its own
				// thread and SyncTask.
				new Thread(st).start();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * <p>
	 * 标注、书签等数据同步
	 * </p>
	 */
	class SyncTask implements Runnable {

		final SyncActionService syncService = SyncActionService.this;
		String bookId;
		String bookName;
		ActionNoteRequest syncer;
		/**
		 * The row window is 1-based and inclusive, so the first batch covers rows 1 to 100.
		 * SyncResultCallback moves both ends forward by 100.
		 */
		int startRow = 1;
		private final int batchSize = 100;
		int endRow = batchSize;
		private String syncTime;

		public SyncTask(String bookId, String bookName, String syncTime) {
			this.bookId = bookId;
			this.bookName = bookName;
			this.syncTime = syncTime;
		}

		/**
		 * 同步一批数据
		 */
		private void syncBatch() {
			ReadAction action = new ReadAction();
			action.book_id = bookId;
			// The stored value is the msg saved after the last successful result. When it is
			// present, it is sent as action.date.
			String date = PreferenceHelper.getInstance().getString(bookId + SessionFacade.getOrgName());
			if (StringUtils.isNotNull(date)) {
				action.date = date;
			}
			// The first call creates and starts the request, and later batches reuse syncer
			// through setOffsets in SyncResultCallback.
			if (syncer == null) {
				if (NetworkUtil.isNetworkAvailable(SyncActionService.this)) {
					syncer = new ActionNoteRequest(getApplicationContext(),
							new SyncResultCallback(this), action, startRow,
							endRow);
					syncer.fetch();
				}
			}
		}

		/**
		 * 开始同步数据
		 */
		private void startSync() {
			syncBatch();
		}

		@Override
		public void run() {
			// A syncTime equal to "synctime_read_out" skips the sync entirely.
			if (!syncTime.equals("synctime_read_out")) {
				startSync();
			}
		}
	}
}
