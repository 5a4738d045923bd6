/*
 * Small-screen course player built on DLSmallPlayerActivity, taking url, title and type from the
 * Intent. The base class gets its widgets through the get* factories and its playback callbacks
 * through getPlayerListener. The start view kept by getStartView is the one handleBackPressed
 * resets before replaying. Completion and errors only post a message through postPlayError, and
 * there is no automatic retry. The screen posts "notify_float_view" from initCourseInfo and tracks
 * play time between onStart and onStop for a logged-in user.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.hlsplayer.manager.PlayTimeTracker;
import com.obdera.accmobile.hlsplayer.widget.PlayStartView;
import com.obdera.accmobile.hlsplayer.widget.ShopControlView;
import com.obdera.accmobile.hlsplayer.widget.SwitchTabView;
import com.obdera.classplayer.player.listener.PlayController;
import com.obdera.classplayer.player.activity.DLSmallPlayerActivity;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.playerui.ControllerListener;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.PlayerViewControllerListener;

import org.simple.eventbus.EventBus;

/**
 * 手机课程小屏播放
 * 
 */

public class PlayerSmallActivity extends DLSmallPlayerActivity {
	private PlayStartView startView;
	private SwitchTabView controlView;
	private ShopControlView topBar;

	private int type;
	private String url, title;

	/**
	 * Type 0 replays the stored url through playUrl, and type 1 through playLocalVideo; any other
	 * type does nothing. startView must already have been created by getStartView.
	 */
	private void handleBackPressed() {
		switch (type) {
		case 0:
			startView.reset();
			playUrl(url, title, false);
			break;
		case 1:
			startView.reset();
			playLocalVideo(url, title);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		this.url = getIntent().getStringExtra("url");
		this.title = getIntent().getStringExtra("title");
		// A missing "type" extra gives 1, which means local playback in handleBackPressed.
		this.type = getIntent().getIntExtra("type", 1);
	}

	@Override
	protected void setFullScreenMode(boolean isFullScreen) {

	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initCourseInfo() {
		// Posts false under "notify_float_view", the same event MP4PlayerActivity posts on resume.
		EventBus.getDefault().post(false, "notify_float_view");
	}

	@Override
	protected boolean isAudioOnly() {
		return false;
	}

	@Override
	protected ControllerListener getControllerListener() {
		topBar = new ShopControlView(this);
		topBar.bindListeners();
		topBar.initViews();
		return topBar;
	}

	@Override
	protected PlayerViewControllerListener getPlayerUiListener() {
		controlView = new SwitchTabView(this);
		controlView.setupView();
		controlView.initViews();
		controlView.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The switch button hands the tap to the inherited screenHelper.
                screenHelper.toggle();
            }
        });
		return controlView;
	}

	@Override
	protected DLStartView getStartView() {
		startView = new PlayStartView(this);
		return startView;
	}

	@Override
	protected HistoryListener getHistoryListener() {
		// No history listener is supplied.
		return null;
	}

	private PlayController playerListener = new PlayController() {
		@Override
		public void onStart() {

		}

		@Override
		public void onProgress(int current) {

		}

		@Override
		public void onPlayComplete() {
			// Both completion and failure go through postPlayError; replaying happens only through
			// onRetry.
			postPlayError(true, ("视频播放完成"));
		}

		@Override
		public void onPrepared() {

		}

		@Override
		public void onHistory(PlaybackHistory history) {

		}

		@Override
		public void onExit() {

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onRetry() {
			// Retry replays according to type, with the start view reset first.
			handleBackPressed();
		}

		@Override
		public void onBuffering() {

		}

		@Override
		public void onError() {
			postPlayError(true, ("视频播放失败"));
		}
	};

	@Override
	protected void initListeners() {

	}

	@Override
	protected void releaseResources() {
		// Only the view references are cleared here; EventBus unregistration happens in onDestroy.
		startView = null;
		controlView = null;
		topBar = null;
	}

	@Override
	protected PlayController getPlayerListener() {
		return playerListener;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (AppConfig.isLogin()) {
			// Tracking starts only for a logged-in user; onStop calls stop in every case.
			PlayTimeTracker.getInstance().start(this, AppConfig.getUid());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlayTimeTracker.getInstance().stop();
	}

}
