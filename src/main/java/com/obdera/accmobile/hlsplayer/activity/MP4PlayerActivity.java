/*
 * Plays one online course video on top of DLClassPlayerActivity, taking its title, address and
 * descriptive text from the launching Intent in initData. The base class builds the screen through
 * the create* factories: a start view, a top bar with a share button and a bottom bar with a
 * switch button. The fields kept from those factories are used later by the player callbacks, and
 * onRetry relies on startView having been created by createStartView. The PlayController in
 * playerListener replays the stored url once on its own after an error, counts attempts in
 * retryCount, and resets the count in onPrepared. The screen is registered on the EventBus to
 * receive "JS_SHARE" share results, and it tracks play time between onStart and onStop for
 * logged-in users.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.config.AppStatistics;
import com.obdera.accmobile.app.share.ShareHelper;
import com.obdera.accmobile.course.data.request.ShareLinkBuilder;
import com.obdera.accmobile.hlsplayer.listener.PlayerListenerAdapter;
import com.obdera.accmobile.hlsplayer.manager.PlayTimeTracker;
import com.obdera.accmobile.hlsplayer.widget.InfoView;
import com.obdera.accmobile.hlsplayer.widget.PlayStartView;
import com.obdera.accmobile.hlsplayer.widget.ShopControlView;
import com.obdera.accmobile.hlsplayer.widget.SwitchTabView;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.accmobile.home.entity.ShareEvent;
import com.obdera.classplayer.player.listener.PlayController;
import com.obdera.classplayer.player.activity.DLClassPlayerActivity;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.playerui.ControllerListener;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.PlayerViewControllerListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * MP4视频播放（手机）
 */
public class MP4PlayerActivity extends DLClassPlayerActivity {
	public static int TYPE_ONLINE = 0;
	public static int TYPE_LOCAL = 1;
	/**
	 * Value of the "from" extra, 0 when it is absent. It is passed to the info view with the
	 * descriptive strings.
	 */
	private int fromType;
	/**
	 * These start as "", but getStringExtra returns null for a missing extra, so after initData
	 * any of them may be null.
	 */
	private String title = "", webUrl = "", url = "", brief = "", summary = "";
	private PlayStartView startView;
	private SwitchTabView controlView;
	private InfoView infoView;
	private ShopControlView shareView;

	/**
	 * Automatic replays since the last successful prepare. onError allows one replay while this is
	 * 0, and onPrepared sets it back to 0.
	 */
	private int retryCount = 0;

	@Override
	protected void initData() {
		// Registration lets shareSuccessCallBack receive events posted under the "JS_SHARE" tag.
		EventBus.getDefault().register(this);
		Intent intent = getIntent();
		// With no Intent, every field keeps its initial value: "" for the strings and 0 for
		// fromType.
		if (intent != null) {
			fromType = intent.getIntExtra("from", 0);
			brief = intent.getStringExtra("brief");
			summary = intent.getStringExtra("summary");
			title = intent.getStringExtra("title");
			webUrl = intent.getStringExtra("webUrl");
			url = intent.getStringExtra("url");
		}
	}

	@Override
	protected void initExtras() {

	}

	@Override
	protected void initSubViews() {

	}

	@Override
	protected boolean isPortraitOnly() {
		return false;
	}

	@Override
	protected void setFullscreen(boolean fullscreen) {
	}

	@Override
	protected boolean isOnlineMode() {
		return true;
	}

	@Override
	protected PlayController getPlayController() {
		// The base class delivers playback events to the anonymous controller defined below.
		return playerListener;
	}

	@Override
	protected ControllerListener createControllerConfig() {
		shareView = new ShopControlView(this);
		shareView.initViews();
		shareView.setupView();
		shareView.setShareClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The extras are read again at click time rather than taken from the fields. The
                // local title shadows the field.
                String disID = getIntent().getStringExtra("disID");
                String shareID = getIntent().getStringExtra("shareID");
                String title = getIntent().getStringExtra("title");
                String sharePic = getIntent().getStringExtra("sharePic");
                // snsType defaults to "14" and is replaced only when the application domain equals
                // one of the two values checked below. The code chosen is passed to
                // ShareLinkBuilder.
                String snsType = "14";
                if (BaseApplication.domain.equals("@site-b.example")) {
                    snsType = "22";
                } else if (BaseApplication.domain.equals("@site-c.example")) {
                    snsType = "23";
                }
                AppStatistics.getInstance().setModule("视频");
                // A null link is turned into "" before it is stored as the share content.
                String shareContent = ShareLinkBuilder.build(snsType, disID, shareID) == null ? "" : ShareLinkBuilder.build(snsType, disID, shareID);
                AppStatistics.getInstance().setShareContent(shareContent);
                shareView.share(disID, shareID, title, sharePic);
            }
        });
		return shareView;
	}

	@Override
	protected PlayerViewControllerListener createViewListener() {
		controlView = new SwitchTabView(this);
		controlView.initViews();
		controlView.bindListeners();

		controlView.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // The switch button hands the tap to the inherited orientationHelper.
                orientationHelper.toggle();
            }
        });
		return controlView;
	}

	@Override
	protected void initViews() {
		// 添加课程信息
		infoView = new InfoView(this);
		// The info view sits in the bottom area under the player. It is filled with values read in
		// initData, so initData must already have run.
		bottomView.addView(infoView);
		infoView.setInfo(fromType, webUrl, brief, summary);
		setPlayerCallback(new PlayerListenerAdapter());
	}

	@Override
	protected void refreshOnResume() {
		// 通知去掉浮窗
		EventBus.getDefault().post(false, "notify_float_view");
	}

	@Override
	protected DLStartView createStartView() {
		startView = new PlayStartView(this);
		startView.setupView();
		return startView;
	}

	@Override
	protected HistoryListener createHistoryListener() {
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
			// Completion is reported through the same error event as a failure, so replaying goes
			// through onRetry.
			postErrorEvent(true, "视频播放完成，点击重试重新播放");
		}

		@Override
		public void onPrepared() {
			// Resetting here gives each later failure its own automatic replay. Example: an error
			// moves the count from 0 to 1 and replays; that replay prepares and the count returns
			// to 0; the next error replays once more.
			retryCount = 0;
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
			// The start view is reset first, then the stored url is played again with the same
			// title.
			startView.reset();
			playOnlineVideo(url, title, false);
		}

		@Override
		public void onBuffering() {

		}

		/*
		 * 直接重新请求新地址重试
		 */
		@Override
		public void onError() {
			// The first error starts the same url again straight away; a further error before
			// onPrepared shows the replay prompt instead.
			if (retryCount == 0) {
				retryCount++;
				playOnlineVideo(url, title, false);
			} else {
				// Example: playback fails, the count goes from 0 to 1 and the url is replayed. The
				// replay also fails before preparing, so this prompt is shown. onRetry does not
				// touch the count, so if a retry fails before preparing, this prompt appears again
				// straight away.
				postErrorEvent(true, "视频播放失败，点击重试重新播放");
			}
		}
	};

	@Override
	protected void releaseResources() {
		// The view references are dropped so they are not held beyond release.
		controlView = null;
		startView = null;
		shareView = null;
		infoView = null;
		System.gc();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		startView = null;
		controlView = null;
		shareView = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (AppConfig.isLogin()) {
			// Tracking starts only for a logged-in user, using their uid; onStop calls stop in
			// every case.
			PlayTimeTracker.getInstance().start(this, AppConfig.getUid());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlayTimeTracker.getInstance().stop();
	}

	/**
	 * 分享成功回调
	 */
	@Subscriber(tag = "JS_SHARE")
	public void shareSuccessCallBack(ShareEvent shareEvent) {
		// Handling of the received share event is left to ShareHelper.
		ShareHelper.handleShare(shareEvent);
	}
}
