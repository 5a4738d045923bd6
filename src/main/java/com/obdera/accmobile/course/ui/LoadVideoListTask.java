/*
 * Runnable that reads the current courseware's video parts from VideoDao into
 * DownloadVideoActivity and updates their download status. It then posts message 101 so the
 * activity's handler displays or fetches the list.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.course.db.VideoDao;

class LoadVideoListTask implements Runnable {

	final DownloadVideoActivity activity;

	LoadVideoListTask(DownloadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 获取当前单元下的所有视频
		activity.videoParts = VideoDao.listParts(activity.cware.getCwID(), activity.cware.getCwareID(), false, activity.mediaType);
		VideoDownloadUtils.updateStatusForParts(activity.videoParts, activity.mediaType);
		// Sending through the handler moves the UI work onto the handler's thread, whatever thread
		// ran this task.
		activity.handler.sendEmptyMessage(101);
	}
}
