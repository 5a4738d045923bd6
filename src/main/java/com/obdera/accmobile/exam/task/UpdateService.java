/*
 * Background service that downloads the papers of one exam centre and reports progress by
 * broadcasting "updatePaper" intents. onStartCommand stores the centre ID in the static centerId
 * and starts UpdateRunnable. That runnable asks PaperSyncTask for the paper list, loads each
 * paper's questions in turn and posts status codes to UpdateHandler. The handler turns each code
 * into a broadcast and stops the service on finish or failure. CMDReceiver lets other components
 * cancel through an "updatingPaper" broadcast, and cancelled is the flag shared between them.
 */
package com.obdera.accmobile.exam.task;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;

/**
 * 文件描述：试卷更新服务
 * 
 */
public class UpdateService extends Service {

	private PaperSyncTask paperStore;
	private CMDReceiver receiver;
	private UpdateHandler handler;
	private ModelApplication application;
	/**
	 * Set by CMDReceiver or UpdateHandler and checked by UpdateRunnable before each paper;
	 * UpdateRunnable clears it when it starts.
	 */
	private Boolean cancelled = false;

	/**
	 * -2 is the default and the value restored after a finished run. It is static, so every
	 * instance and thread sees the same value.
	 */
	public static int centerId = -2;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Service被创建时调用
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		application = (ModelApplication) getApplicationContext();
		handler = new UpdateHandler();
		// 初始化广播接收器
		receiver = new CMDReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("updatingPaper");
		registerReceiver(receiver, filter);
		// 同步数据持有类
		paperStore = new PaperSyncTask(this);
	}

	/**
	 * Service被销毁时调用
	 */
	@Override
	public void onDestroy() {
		// 注销广播接收器
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Service被启动时调用
	 */
	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		// intent为null或未要求更新时，直接停止Service
		boolean updateExam = false;
		if (intent != null) {
			updateExam = intent.getBooleanExtra("updateExam", false);
		}
		if (updateExam) {
			// Each update command starts another thread and overwrites centerId, so a second start
			// while one run is active changes the ID the first run broadcasts.
			centerId = intent.getIntExtra("centerID", -2);
			new Thread(new UpdateRunnable()).start();
		} else {
			this.stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	public class CMDReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int cmd = intent.getIntExtra("cmd", -1);
			// Only cmd 0 is handled; its feedback carries cmd -1 and no centerID.
			if (cmd == 0) {
				// 停止全部下载
				cancelled = true;
				// 反馈同步任务状态
				Intent feedback = new Intent();
				feedback.setAction("updatePaper");
				feedback.putExtra("cmd", -1);
				UpdateService.this.sendBroadcast(feedback);
				// 终止Service
				UpdateService.this.stopSelf();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private class UpdateHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 停止全部下载
				cancelled = true;
				// 反馈同步任务状态
				Intent feedback = new Intent();
				feedback.setAction("updatePaper");
				feedback.putExtra("cmd", msg.what);
				feedback.putExtra("centerID", centerId);
				UpdateService.this.sendBroadcast(feedback);
				// 终止Service
				UpdateService.this.stopSelf();
				// centerId is reset only after the broadcast, so the feedback still carries the
				// finished centre's ID.
				centerId = -2;
				break;
			case 2:// 当前试卷开始下载
				String chaptername = (String) msg.obj;
				Intent rFeedback = new Intent();
				rFeedback.setAction("updatePaper");
				rFeedback.putExtra("cmd", msg.what);
				rFeedback.putExtra("centerID", centerId);
				rFeedback.putExtra("courseName", chaptername);
				UpdateService.this.sendBroadcast(rFeedback);
				break;
			
			case 3:
				// 反馈同步任务状态
				Intent AFeedback = new Intent();
				AFeedback.setAction("updatePaper");
				AFeedback.putExtra("cmd", msg.what);
				AFeedback.putExtra("centerID", centerId);
				UpdateService.this.sendBroadcast(AFeedback);
				break;
			case 4:
				// 反馈同步任务状态
				Intent endFeedback = new Intent();
				endFeedback.setAction("updatePaper");
				endFeedback.putExtra("cmd", msg.what);
				endFeedback.putExtra("centerID", centerId);
				UpdateService.this.sendBroadcast(endFeedback);
				// 终止Service
				UpdateService.this.stopSelf();
				break;
			}
		}
	}

	private final class UpdateRunnable implements Runnable {
		@Override
		public void run() {
			try {
				cancelled = false;
				String centerIdText = centerId + "";
				ArrayList<Paper> chapterList = paperStore
						.getPaperList(centerIdText);
				int cnt = 0;
			
				for (Paper chapter : chapterList) {
					if (cancelled) {
						// Cancelling returns without posting any code, because the canceller has
						// already broadcast and stopped the service.
						return;
					}
					if (!NetworkUtil.isNetworkAvailable(UpdateService.this)) {
						break;
					}
					cnt++;
					// 发送添加信息
					Message msg = handler.obtainMessage(2, chapter.getPaperName());
					handler.sendMessage(msg);
					paperStore.loadPaperQuestions(
							chapter.getPaperViewID(), chapter.getPaperID(), centerIdText);
				
				}
				
				 
				// cnt equals the list size only when no network break occurred. With 5 papers and
				// the network lost before the third, cnt is 2, so code 4 is sent. An empty list
				// gives 0 == 0 and code 1.
				if (cnt == chapterList.size()) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(4);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1);
			}
		}
	}

}
