/*
 * Plays a list of course videos as audio in the background, on top of the base music player
 * service. Tagged EventBus events (init, start, replay, reset, login) and broadcast-receiver
 * callbacks drive it. Each play request goes through playVideo, which pauses, sets the resume
 * seek, records the video in PlaylistManager and hands its URL to playUrl. playUrl builds a loader
 * whose playerListener2 callbacks either start playback or fall back to the audio URL. The shared
 * state is currentVideo, videoList, startPosition and loadedUrl, and floatViewEnabled gates every
 * float-view change made by the receiver callbacks.
 */
package com.obdera.accmobile.musicplayer.serivce;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.hlsplayer.util.record.PlayPositionCache;
import com.obdera.accmobile.musicplayer.activity.MusicLockActivity;
import com.obdera.accmobile.musicplayer.activity.MusicPlayerActivity;
import com.obdera.accmobile.musicplayer.data.PlaylistManager;
import com.obdera.accmobile.musicplayer.data.MusicPlayerManager;
import com.obdera.accmobile.musicplayer.data.PlayerInitData;
import com.obdera.accmobile.musicplayer.floatview.FloatViewManager;
import com.obdera.accmobile.musicplayer.notification.MusicNotificationHelper;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.login.event.LoginEvent;
import com.obdera.classplayer.player.loader.PlayRecordUploader;
import com.obdera.classplayer.player.loader.DownloadPlayTask;
import com.obdera.classplayer.player.loader.SpecialPlayTask;
import com.obdera.classplayer.player.loader.PlayerLoader;
import com.obdera.classplayer.player.loader.PlayStateListener;
import com.obdera.framework.log.Logger;
import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.callback.MusicPlayerCallback;
import com.obdera.musicplayer.reciver.DLMusicReciver;
import com.obdera.musicplayer.service.DLMusicPlayerService;
import com.obdera.musicplayer.util.MusicActions;
import com.obdera.player.core.PlayerManager;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.model.PlayerEvent;
import com.obdera.player.util.AudioUrlUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MusicMsbService extends DLMusicPlayerService {

	private String serviceTag = "MusicService";
	private List<Video> videoList;
	private PlayRecordUploader playerController;
	private PlayerLoader localProxy;
	/**
	 * Last URL handed to playUrl; onFailed compares it with the audio URL so the fallback is tried
	 * at most once per video.
	 */
	private String loadedUrl;
	private Video currentVideo;
	private DownloadPlayTask videoPreloader;
	private SpecialPlayTask mediaPlayer;
	/**
	 * One-shot start offset from the init data; startPlayback consumes it and resets it to 0, so
	 * later videos fall back to the cached position.
	 */
	private int startPosition;
	//根据开关决定是否开启悬浮窗功能
	private boolean floatViewEnabled = true;

	/**
	 * A null video is ignored. The resume seek and currentVideo are set before playUrl, so the
	 * listener callbacks that playUrl triggers already see the new video and its position.
	 */
	private void playVideo(Video video) {
		if (video != null) {
			pausePlayer();
			EventBus.getDefault().post(video, "reset_video");
			startPlayback(video);
			currentVideo = video;
			PlaylistManager.getInstance().setCurrentVideo(currentVideo);
			playUrl(video.getVideoUrl(),video.getVideoName());
		}
	}

	/**
	 * Only sets the resume seek; it does not start playback. Example: startPosition 30000 seeks to
	 * 30000 and clears it; with 0 or a negative value the position cached for the video URL is
	 * used instead.
	 */
	private void startPlayback(Video video) {
		// 优先使用传入的起始位置，否则使用记录的播放位置
		if (startPosition > 0) {
			setSeekOnResume(startPosition);
			startPosition = 0;
		} else {
			setSeekOnResume(PlayPositionCache.getPosition(video.getVideoUrl()));
		}
	}

	@Override
	protected void playPrevious() {
		if(currentVideo!=null&&videoList!=null){
			Video vd = null;
			for (int i = 0; i < videoList.size(); i++) {
				Video video = videoList.get(i);
				if (currentVideo.getVideoUrl().equals(video.getVideoUrl())) {
					if (i < 1) {
						playerCallback.onError(203, "已经是第一讲了");
						return;
					} else {
						vd = videoList.get(i - 1);
						MusicPlayerManager.setCurrentIndex(i - 1);
						break;
					}
				}
			}
			playVideo(vd);
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind returns a new binder that exposes no methods.
		return new MusicBinder();
	}

	/**
	 * Positions are saved only while online, keyed by video URL, which is the same key
	 * startPlayback reads back.
	 */
	public void playWithCache(Video video, PlaybackHistory playbackHistory) {
		if (AppConfig.isOnline()) {
			PlayPositionCache
					.savePosition(video.getVideoUrl(),
							playbackHistory.getPosition());
		}
	}

	@Override
	protected void onPlayerEvent(PlayerEvent event) {
		if (currentVideo != null && AppConfig.isLocalPlay()) {
			if (event != null) {
			}
		}
	}

	@Override
	protected void onSavePlayback(PlaybackHistory playbackHistory) {
		if (AppConfig.isOnline()) {
			Video video = PlaylistManager.getInstance().getCurrentVideo();
			if (video != null) {
				Logger.info("AAA", "=video=>" + video.getVideoUrl());
				playWithCache(video, playbackHistory);
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 注册观察者
		EventBus.getDefault().register(this);
		// 后台播放的广播
		IntentFilter intent_filter = MusicActions.getIntentFilter();
		// The receiver is created here and unregistered in onDestroy; its callbacks land in
		// receiverCallback.
		musicReceiver = new DLMusicReciver(receiverCallback);
		registerReceiver(musicReceiver, intent_filter);
		//初始化悬浮窗
		FloatViewManager.init(this);
	}

	public class MusicBinder extends Binder {
	}

	private DLMusicReciver musicReceiver;

	/**
	 * Shared by the loader and both tasks created in playUrl.
	 */
	private PlayStateListener playerListener2 = new PlayStateListener() {
		@Override
		public void onFailed(int i, String desc, boolean isBuffering) {
			// On code 205 the video's audio URL is tried next. If that URL was already the one
			// loaded, the error is reported instead, which stops a retry loop. An empty audio URL
			// gives error 404, and a null currentVideo drops the failure silently.
			if (i == 205) {
				if (currentVideo != null) {
					String videoUrl = currentVideo.getAudioUrl();
					if (!TextUtils.isEmpty(videoUrl)) {
						if (videoUrl.equals(loadedUrl)) {
							playerCallback.onError(i, desc);
						} else {
							playUrl(videoUrl, currentVideo.getVideoName());
						}
					} else {
						// error
						playerCallback.onError(404, "播放地址为空");
					}
				}

			} else {
				playerCallback.onError(i, desc);
			}
		}

		@Override
		public void onSuccess(MediaInfo mediaInfo) {
            // The playing video ID is recorded before the base class starts playback.
            if (currentVideo!=null){
                MusicPlayerManager.setPlayingVideoId(currentVideo.getVideoID());
            }
			MusicMsbService.this.startPlay(mediaInfo);
		}

		@Override
		public void onUpdate(MediaInfo mediaInfo) {
		}
	};

	/**
	 * Each call builds new tasks and a new loader, replacing the previous references; the
	 * previous loader is released first. The media type 5 and the local address are passed to
	 * the loader as they stand.
	 */
	public void playUrl(String url, String title) {
		// Stored before loading, because a synchronous failure callback reads it.
		loadedUrl = url;
		videoPreloader = new DownloadPlayTask(
				AppConfig.getDownloadPath(), playerListener2);
		mediaPlayer = new SpecialPlayTask(
				this, playerListener2);
		// locaPath is null, so getPlayUrl gets no local path.
		String locaPath = null;
		String whPath = AudioUrlUtil.getPlayUrl(url,
				locaPath);

		MediaInfo mediaInfo = new MediaInfo();
		mediaInfo.setUrl(whPath);
		mediaInfo.setTitle(title);
		mediaInfo.setType(5);
		// The previous loader is released before the reference is replaced, so the old one is not
		// left running.
		if (localProxy != null) {
			localProxy.release();
		}
		localProxy = new PlayerLoader(
				"127.0.0.1:11212");
		localProxy.load(mediaInfo,
				playerListener2);
	}

	@Subscriber(tag = "start_music_player")
	public void startMusicPlayer(Video video) {
		playVideo(video);

	}

	@Subscriber(tag = "init_msb_music_player")
	public void setVideoList(PlayerInitData initData) {
		if (initData != null) {
			videoList = initData.getVideoList();
			currentVideo = initData.getCurrentVideo();
			startPosition = initData.getStartPosition();
			if (currentVideo != null) {
				Video video = PlaylistManager.getInstance().getCurrentVideo();
				if (video != null&&currentVideo.getVideoUrl().equals(video.getVideoUrl())) {
					if (!isPlaying()) {
						sendBroadcast(new Intent("dlmusic.action_media_play"));
						playVideo(currentVideo);
					}else {
						Intent intent = new Intent("dlmusic.action_media_refsh_window");
						intent.putExtra("data", getCurrentItem());
						intent.putExtra("duration", getDuration());
						sendBroadcast(intent);
					}
				}else {
					playVideo(currentVideo);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Cleanup order: notifications, receiver, loader, controller, EventBus and float view;
		// finally the service is marked not alive.
		super.onDestroy();
		if (MusicNotificationHelper.getInstance().notificationManager != null) {
			MusicNotificationHelper.getInstance().notificationManager.cancel(1001001);
			MusicNotificationHelper.getInstance().notificationManager.cancelAll();
		}
		if (musicReceiver != null) {
			unregisterReceiver(musicReceiver);
		}
		if (localProxy != null) {
			localProxy.release();
			localProxy = null;
		}
		if (playerController != null) {
			playerController.release();
			playerController = null;
		}
		EventBus.getDefault().unregister(this);
		FloatViewManager.destroy();
		MusicPlayerManager.setServiceAlive(false);

	}

	@Subscriber(tag = "main_cancel")
	public void cancelMain(int code) {
		pausePlayer();

	}

	/**
	 * 服务运行中，登入登出时，停止播放，重置player，销毁服务通知栏
	 */
	@Subscriber(tag = "tag_login_and_logout")
	public void onEventMainThread(LoginEvent loginEvent) {
		// Acts only on logout. After releasing the base player, it calls the parent's onCreate
		// again. This class's own EventBus and receiver registration are not repeated.
		if (!loginEvent.isLogin()) {
			pausePlayer();
			if (player != null) {
				player.stop();
				player.release();
			}
			super.onCreate();
			if (MusicNotificationHelper.getInstance().notificationManager != null) {
				MusicNotificationHelper.getInstance().notificationManager.cancelAll();
			}

			//停掉service后隐藏悬浮窗
			FloatViewManager.hide();
		}
	}

	@Subscriber(tag = "music_replay")
	public void replay(int i) {
		playVideo(currentVideo);
	}

	/**
	 * Receives the broadcast actions forwarded by DLMusicReciver; each float-view change here is
	 * skipped while floatViewEnabled is false.
	 */
	private MusicPlayerCallback receiverCallback = new MusicPlayerCallback() {

		@Override
		public void onPlay() {
			// 播放
			if (floatViewEnabled) {
				FloatViewManager.show(false);
				FloatViewManager.refresh();
			}

		}

		@Override
		public void onPause(PlayInfo info) {
			// 暂停
			if (floatViewEnabled) {
				FloatViewManager.show(true);
			}
		}

		@Override
		public void onReceive(Intent intent2) {

		}

		@Override
		public void onNext() {
			MusicMsbService.this.playNext();
		}

		@Override
		public void onResumePlay() {
			if (floatViewEnabled) {
				FloatViewManager.show(true);
			}

		}

		@Override
		public void onProgress(PlayProgress playInfo) {
		}

		@Override
		public void onError(int what, String playerLoca) {
		}

		@Override
		public void onScreenLock() {
			// Offline local play hides the float view; online, or offline non-local play, shows it
			// with false.
			if (floatViewEnabled) {
				if (!AppConfig.isOnline()) {
					if (!AppConfig.isLocalPlay()) {
						FloatViewManager.show(false);
					} else {
						FloatViewManager.hide();
					}

				} else {
					FloatViewManager.show(false);
				}
			}

		}

		@Override
		public void onStateChanged(int what) {

		}
	};

	@Subscriber(tag = "reset_player")
	public void resetPlayer(int i) {
		// Same release-and-rebuild as logout, but only when PlayerManager reports a reset is
		// needed.
		if (PlayerManager.getInstance().needsReset()) {
			if (player != null) {
				player.stop();
				player.release();
			}
			super.onCreate();
		}

	}

	@Override
	protected void playNext(){
		// Mirrors playPrevious. Example: with [A,B,C] and current C (i=2), 3 < 3 fails and error
		// 204 is reported. If the URL is not found, nothing plays.
		if(currentVideo!=null && videoList!=null){
			Video vd = null;
			for (int i = 0; i < videoList.size(); i++) {
				Video video = videoList.get(i);
				if (currentVideo.getVideoUrl().equals(video.getVideoUrl())) {
					if (i+1 < videoList.size()) {
						vd = videoList.get(i + 1);
						MusicPlayerManager.setCurrentIndex(i + 1);
						break;
					} else {
						playerCallback.onError(204, "已经是最后一讲了");
						return;
					}
				}
			}
			playVideo(vd);
		}

	}

	@Override
	protected void showLockScreen() {
		Intent intent = new Intent(MusicMsbService.this, MusicLockActivity.class);
		intent.putExtra("video", currentVideo);
		// NEW_TASK is required to start an activity from a service context. currentVideo may be
		// null.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

	@Override
	protected void hideFloatView() {
		FloatViewManager.hide();

	}

	@Override
	protected void openPlayerActivity() {
		Intent intent = new Intent(MusicMsbService.this, MusicPlayerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// videoID is added only when a current video exists.
		if (currentVideo != null) {
			intent.putExtra("videoID", currentVideo.getVideoID());
		}

		AppConfig.setLocalPlay(AppConfig.isLocalPlay());
		intent.putExtra("isdownload", false);
		startActivity(intent);

	}

	/**
	 * 根据开关总控悬浮窗
	 */
	@Subscriber(tag = "notify_float_view")
	public void floatViewController(boolean enabled){
		// While mobile data use is allowed, the float view is forced off regardless of the
		// argument. Otherwise the flag follows the argument, and the view is shown only if it is
		// enabled and audio is playing.
		boolean allowMobileNetFlow = MusicPlayerManager.allowMobileNetFlow();
		if(allowMobileNetFlow){
			floatViewEnabled = false;
			FloatViewManager.hide();
		}else {
			floatViewEnabled = enabled;
			if(!enabled){
				FloatViewManager.hide();
			}else {
				if(isPlaying()){
					FloatViewManager.show(true);
				}else {
					FloatViewManager.hide();
				}
			}
		}
	}
}
