/*
 * Runnable that clears the activity's selected video ids, downloads the selected videos of the
 * activity's chapters through VideoCacheManager and then signals msgHandler.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.download2.VideoCacheManager;

class VideoLoadTask implements Runnable {
	
	final VideoActivity activity;
	
	final String url;
	
	VideoLoadTask(VideoActivity activity, String url){
		this.activity=activity;
		this.url=url;
	}
	
	@Override
	public void run() {
		activity.curSelectedVideoID.clear();
		VideoCacheManager.downloadSelectedVideos(activity.chapters, null, url, activity.studyId);
		// Message 1 is sent only after the download call returns, and the follow-up runs on
		// msgHandler's thread.
		activity.msgHandler.sendEmptyMessage(1);
	}
	
}
