/*
 * Keeps the guide activity's video view looping by calling start on it again whenever playback
 * ends.
 */
package com.obdera.accmobile.app.ui;

import android.media.MediaPlayer;

class GuideVideoListener implements MediaPlayer.OnCompletionListener {
	final GuideActivity activity;

	GuideVideoListener(GuideActivity activity) {
		this.activity = activity;
	}

	// 播放结束后重新开始播放
	@Override
	public void onCompletion(MediaPlayer player) {
		this.activity.videoView.start();
	}
}
