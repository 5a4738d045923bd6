/*
 * A background service that downloads the papers of one paper centre and reports progress by
 * broadcast. A start intent carrying updateExam stores its centre, course and subject IDs in
 * static fields and runs a PaperFetchRunnable on a two-thread pool. The runnable asks
 * PaperCenterManager for the paper list, and PaperListCallback reports back through
 * PaperCenterHandler, which relays each code as an "updatePaper" broadcast. An "updatingPaper"
 * broadcast with cmd 0 sets stopped, which the callback checks before each paper.
 */
package com.obdera.accmobile.newexam.task;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName: NewExamPaperCenterService.java
 * @Description: 试卷中心服务
 *
 */
public class NewExamPaperCenterService extends Service {
	PaperCenterHandler handler;
	PaperCenterManager manager;
	private CMDReceiver receiver;
	private ExecutorService executor;
	/**
	 * These are static, so a later start intent overwrites IDs that a running fetch still reads;
	 * case 1 resets centerId to empty.
	 */
	public static String centerId = "";
	public static String courseId = "";
	public static String eduSubjectId = "";
	/**
	 * Set on both stop paths; PaperListCallback reads it between papers and, once it is true,
	 * returns without sending a final message.
	 */
	Boolean stopped = false;

	public NewExamPaperCenterService() {
		executor = Executors.newFixedThreadPool(2);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created in onCreate, which runs on the main thread, so messages sent from the pool
		// threads are handled there.
		handler = new PaperCenterHandler();
		receiver = new CMDReceiver();
		final IntentFilter filter = new IntentFilter();
		filter.addAction("updatingPaper");
		registerReceiver(receiver, filter);
		manager = new PaperCenterManager<>();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// An intent that is null or lacks updateExam stops the service at once.
		if (intent != null && intent.getBooleanExtra("updateExam", false)) {
			centerId = intent.getStringExtra("centerID");
			courseId = intent.getStringExtra("courseID");
			eduSubjectId = intent.getStringExtra("eduSubjectID");
			executor.execute(new PaperFetchRunnable());
		} else
			stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}

	@SuppressLint("HandlerLeak")
	public class PaperCenterHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Intent intent;
			switch (msg.what) {
			case 1:
				// 停止服务
				stopped = true;
				intent = new Intent();
				intent.setAction("updatePaper");
				intent.putExtra("cmd", msg.what);
				// centerId is read before it is cleared below, so receivers still get the finished
				// centre.
				intent.putExtra("centerID", centerId);
				sendBroadcast(intent);
				stopSelf();
				centerId = "";
				break;
			case 2:
				// 加载到第几张试卷了
				String courseName = (String) msg.obj;
				intent = new Intent();
				intent.setAction("updatePaper");
				intent.putExtra("cmd", msg.what);
				intent.putExtra("courseName", courseName);
				sendBroadcast(intent);
				break;
			case 3:
				intent = new Intent();
				intent.setAction("updatePaper");
				intent.putExtra("cmd", msg.what);
				intent.putExtra("centerID", centerId);
				sendBroadcast(intent);
				break;
			case 4:
				// 网络错误，
				intent = new Intent();
				intent.setAction("updatePaper");
				intent.putExtra("cmd", msg.what);
				sendBroadcast(intent);
				// Unlike case 1, this leaves stopped and centerId as they are.
				stopSelf();
			default:
				break;
			}
		}
	}

	public class CMDReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int cmd = intent.getIntExtra("cmd", -1);
			if (cmd == 0) {
				// 停止服务
				stopped = true;
				intent = new Intent();
				intent.setAction("updatePaper");
				// The acknowledgement uses cmd -1 rather than a handler code, so listeners can
				// tell a requested stop apart from a finished or failed run.
				intent.putExtra("cmd", -1);
				sendBroadcast(intent);
				stopSelf();

			}
		}

	}

	final class PaperFetchRunnable implements Runnable {
		// 供回调访问所属的服务
		final NewExamPaperCenterService service = NewExamPaperCenterService.this;

		@Override
		public void run() {
			manager.loadPapers(centerId, eduSubjectId, new PaperListCallback(
					this));
		}
	}

}
