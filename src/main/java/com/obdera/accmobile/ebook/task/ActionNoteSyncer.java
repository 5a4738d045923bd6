/*
 * Keeps a process-wide queue of file downloads keyed by name and drains it on a single background
 * thread that exits once the queue is empty. enqueue ignores a name that is already waiting, adds
 * any other item and starts a worker if none is running. The worker takes items one at a time
 * under the syncer's lock and fetches each URL to its save path with PreferenceUtils.download.
 * Names starting with "#" are downloaded silently, and all others are reported through the
 * UploadCallback.
 */
package com.obdera.accmobile.ebook.task;

import com.obdera.framework.util.PreferenceUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时上传操作的管理类
 * 
 */
public class ActionNoteSyncer {

	private static ActionNoteSyncer instance = null;
	UploadThread uploadThread = null;
	UploadCallback callback = null;
	/**
	 * Set when a worker starts and cleared under the lock when it finds the queue empty, so
	 * enqueue does not start a second worker while one is draining.
	 */
	boolean running = false;

	/**
	 * Lazy singleton without synchronization. All queue access goes through this one instance.
	 */
	public static ActionNoteSyncer getInstance() {
		if (instance == null) {
			instance = new ActionNoteSyncer();
		}
		return instance;
	}

	private ActionNoteSyncer() {
	}

	private void startThreadIfNeeded() {
		if (running)
			return;
		if (uploadThread == null || !uploadThread.isAlive()) {
			uploadThread = new UploadThread();
			uploadThread.start();
		}
	}

	class UploadThread extends Thread {
		@Override
		public void run() {
			running = true;

			// The list is shared with enqueue and clear, so it is only touched under the syncer's lock.
			while (true) {
				PendingUpload pendingUpload;
				synchronized (ActionNoteSyncer.this) {
					if (pending == null || pending.size() == 0) {
						// Reset under the same lock as enqueue, so an item added now starts a new
						// worker.
						running = false;
						uploadThread = null;
						break;
					}
					pendingUpload = pending.get(0);
					pending.remove(pendingUpload);
				}
				try {
					URLEncoder.encode(pendingUpload.url, "UTF-8");
					boolean result = PreferenceUtils.download(pendingUpload.url,
							pendingUpload.savePath);

					// Failures are reported with result false. Any exception thrown here skips the
					// item without a callback.
					if (callback != null) {
						if (!pendingUpload.name.startsWith("#"))
							callback.onUploaded(result, pendingUpload.name);
					}
				} catch (Exception e) {

				}
			}

		}
	}

	public interface UploadCallback {
		void onUploaded(boolean success, String id);
	}

	public class PendingUpload {
		public PendingUpload(String name, String url, String savePath) {
			this.name = name;
			this.url = url;
			this.savePath = savePath;
		}

		String name = "";
		String url;
		String savePath;
	}

	private List<PendingUpload> pending = new ArrayList<PendingUpload>();

	public synchronized void clear() {
		pending.clear();
		callback = null;
	}

	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}

	/**
	 * Duplicates are detected by name among items still waiting only, so an item the worker has
	 * already taken can be queued again.
	 */
	public synchronized void enqueue(String name, String filePath, String savePath) {
		boolean isPending = false;

		if (pending != null) {
			for (PendingUpload pu : pending) {
				if (pu.name.equals(name)) {
					isPending = true;
					break;
				}
			}
		} else {
			pending = new ArrayList<PendingUpload>();
		}
		if (!isPending) {
			pending.add(new PendingUpload(name, filePath, savePath));
			startThreadIfNeeded();
		}
	}
}
