/*
 * Wraps a player built by PlayerFactory in a view and turns its events into playStatus changes and
 * callbacks to PlayerStateListener and PlayerActionListener. The usual path is createPlayer, then
 * clickPlay from state 0 (or the listener's own reaction), then prepareMedia; onPrepared then
 * seeks to the remembered position and calls play(). Each play() registers media-button,
 * orientation and phone-call listeners, and release() removes them along with the network
 * receiver. Audio focus, phone calls and media keys all lead into play, pause or clickPlay, and
 * manualPause keeps a user's pause from being undone by those interruptions.
 */
package com.obdera.briderix.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.obdera.briderix.base.audio.NotificationStatusBarReceiver;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.briderix.util.MediaButtonManager;
import com.obdera.briderix.util.NetWorkStateReceiver;
import com.obdera.briderix.util.OrientationSensorManager;
import com.obdera.briderix.util.PhoneStateManager;
import com.obdera.briderix.util.PlayerListManager;
import com.obdera.briderix.util.PlayerUtil;

import app.core.AppGlobals;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.framework.log.Logger;
import app.player2.PlayerFactory;
import app.player.core.BasePlayer;
import app.player.core.PlayerEvent;
import app.player.core.PlayerEvents;
import app.player.system.BufferedPlayer;
import app.player.PlayerSettings;
import app.lib.player.listener.PlayerCallback;
import app.lib.player.listener.PlayerStateListener;

import java.util.List;

/**
 * Function: 播放控制层, 将播放事件进行一层转换, 设置合适的回调
 */
public class BasePlayerController extends FrameLayout implements PlayerCallback, PlayerEvents, OrientationSensorManager.OrientationCallback,
    PhoneStateManager.PhoneStateCallback, MediaButtonManager.MediaButtonCallback {
	
	/**
	 * Log tag shared by every message this class writes.
	 */
	private static final String TAG = "BasePlayerController";
	
	/** 播放项 */
	protected PlayerItem playerItem;
	
	/** 基础播放器, 工厂创建的 */
	protected BasePlayer basePlayer;
	
	/** 播放器工厂, 创建播放器时使用 */
	protected PlayerFactory playerFactory;
	
	/** 播放列表管理器  */
	protected PlayerListManager playerListManager;
	
	/** 播放类型 */
	public int playType = 2;
	
	/** 播放器类型 */
	protected int basePlayerType = 11;
	
	/** 当前的播放状态 (-1 错误, 0 空闲, 1 准备中, 2 播放中, 3 暂停, 4 播放完成) */
	protected int playStatus = 0;
	
	/** 视图状态 */
	protected int viewState = 10;
	
	/**
	 * Container created in init for subclasses to use; this class only hands it out through
	 * getMediaView.
	 */
	protected FrameLayout mediaView;
	
	/** 缓存进度 */
	protected int bufferProgress = 0;
	
	/** 是否手动暂停 */
	protected boolean manualPause = false;
	
	/** 是否是第一个播放项 */
	protected boolean isFirstItem = true;
	
	/** 是否是最后一个播放项 */
	protected boolean isLastItem = true;
	
	/** 屏幕方向监听 */
	private OrientationSensorManager phoneStateMonitor;
	
	/** 电话监听器 */
	private PhoneStateManager looperMonitor;
	
	/** 媒体按钮管理器 */
	private MediaButtonManager mediaButtonManager;
	
	/** 音频焦点管理器 */
	public AudioManager audioManager;
	
	/** 媒体按钮接收器 */
	private ComponentName mediaButtonReceiver;
	
	/** 网络状态广播接收器 */
	public NetWorkStateReceiver networkReceiver = null;
	
	/** 显示上次播放记录 */
	private boolean showLastRecord = true;
	
	/** 是否是试听模式 */
	private boolean trialMode = false;
	
	/** 回调接口 */
	protected PlayerStateListener playerStateListener;
	
	/** 播放行为监听 */
	protected PlayerActionListener behaviorListener;
	
	/**
	 * All three constructors call init after super, so every instance registers itself with
	 * PlayerControllerHolder and may register a network receiver.
	 */
	public BasePlayerController(Context context) {
		super(context);
		init(context);
	}
	
	public BasePlayerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public BasePlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	/**
	 * Register path is reached from play(); unregister path from release(). audioManager is
	 * assigned only here, so the volume getters and setVolume fall back to defaults until play()
	 * has run once.
	 */
	private void toggleReceivers(boolean register) {
		if (register) {
			// 媒体按钮管理
			mediaButtonManager = MediaButtonManager.getInstance(getContext());
			mediaButtonManager.registerCallback(this);
			
			// 音频焦点
			audioManager = mediaButtonManager.getAudioManager();
			
			// 注册媒体按钮接收器
			mediaButtonReceiver = new ComponentName(getContext().getPackageName(), NotificationStatusBarReceiver.class.getName());
			// The receiver component is enabled before it is handed to AudioManager, so
			// media-button events can be delivered to it.
			getContext().getPackageManager().setComponentEnabledSetting(mediaButtonReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
			    PackageManager.DONT_KILL_APP);
			audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
			
			// 屏幕方向监听
			phoneStateMonitor = OrientationSensorManager.getInstance(getContext());
			phoneStateMonitor.registerListener(this);
			
			Logger.warn(TAG, "looper" + Looper.myLooper());
			// When the calling thread has no Looper, looperMonitor stays null and the unregister
			// branch skips it.
			if (Looper.myLooper() != null) {
				// 来电监听, 需要Looper
				looperMonitor = PhoneStateManager.getInstance(getContext());
				looperMonitor.registerCallback(this);
			}
		} else {
			// Each check is needed because release() can run before play() ever registered
			// anything.
			if (mediaButtonManager != null) {
				mediaButtonManager.unregister();
			}
			
			if (phoneStateMonitor != null) {
				phoneStateMonitor.unregisterListener();
			}
			
			if (looperMonitor != null) {
				looperMonitor.unregister();
			}
		}
	}
	
	/**
	 * Function: 获取上次播放的位置,记忆功能, 距结尾5秒内则从头播放
	 */
	private int getLastPosition() {
		// getDuration is in milliseconds here, matching the 5000 threshold below.
		int duration = basePlayer.getDuration();
		int lastRecord = playerItem.getPosition();
		// Example: duration 60000, saved 57000 gives a gap of 3000, so playback restarts at 0;
		// saved 30000 is kept. Because of abs, a saved position up to 5000 past the end also
		// resets. The result is written back into the item.
		if (Math.abs((duration - lastRecord)) <= 5000) {
			lastRecord = 0;
		}
		playerItem.setPosition(lastRecord);
		return lastRecord;
	}
	
	/**
	 * Function: 处理播放模块的点击 <br/>
	 */
	public void handlePlayClick() {
		// With a listener, the listener decides what a click means; without one, the click toggles
		// playback directly.
		if (playerStateListener != null) {
			playerStateListener.onPlayClicked();
		} else {
			clickPlay();
		}
	}
	
	public void stopPlayer() {
		Logger.info(TAG, "stop");
		if (basePlayer != null) {
			basePlayer.stop();
		}
	}
	
	/**
	 * The network receiver goes on the application context and is unregistered in release(), which
	 * nulls the field.
	 */
	protected void init(Context context) {
		PlayerControllerHolder.getInstance().setPlayerController(this);
		mediaView = new FrameLayout(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		if (networkReceiver == null) {
			// Leaves networkReceiver null, so release() has nothing to unregister for such
			// controllers.
			if (PlayerUtil.isRemoteProcess() && (this instanceof BaseAudioPlayerViewController)) { //不在主进程的音频控制器不监听网络切换
				return;
			}
			networkReceiver = new NetWorkStateReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			AppGlobals.getApplicationContext().registerReceiver(networkReceiver, filter);
		}
	}
	
	@Override
	public void onSeekComplete(PlayerEvent player) {
		Logger.info(TAG, "onSeekComplete");
		// Reports the position after the seek together with the current speed.
		if (playerStateListener != null) {
			playerStateListener.onSeekComplete(getPosition(), getSpeed());
		}
	}
	
	@Override
	public void onCompletion(PlayerEvent player) {
		Logger.info(TAG, "onCompletion");
		int duration = getDuration();
		int position = getPosition();
		// Example: duration 60000 and position 58000 leave 2000, so this counts as finished (state
		// 4). Position 40000 leaves 20000, and the early end is reported through onError instead.
		if ((duration - position) < 5000) {
			Logger.info(TAG, "onCompletion: duration-->" + duration + " position-->" + position);
			setPlayState(4, viewState);
			boolean isContinuedPlay = PlayerSettings.getInstance().isContinuedPlay();
			// playNext still returns without effect on the last item or within 500 ms of another
			// switch.
			if (isContinuedPlay) {
				playNext();
			}
		} else {
			onError(player, 5001, 5051);
		}
	}
	
	/**
	 * Function: 静音设置 <br/>
	 * @param isMute true 静音,否则设为1
	 */
	public boolean setMute(boolean isMute) {
		if (basePlayer == null) {
			Logger.warn(TAG, "setMute mBasePlayer is null, return !");
			return false;
		}
		// Muting sets both channels to 0; unmuting sets them to 1.
		int mute = isMute ? 0 : 1;
		Logger.info(TAG, "setMute isMute: " + mute);
		return basePlayer.setVolume(mute, mute);
	}
	
	/**
	 * 获取最大音量
	 * @param streamType "STREAM_VOICE_CALL" "STREAM_SYSTEM"
	 */
	public int getMaxVolume(int streamType) {
		// Falls back to 100 before play() has assigned audioManager.
		if (audioManager == null) {
			return 100;
		}
		return audioManager.getStreamMaxVolume(streamType);
	}
	
	/**
	 * 获取当前音量
	 * @param streamType
	 */
	public int getVolume(int streamType) {
		if (audioManager == null) {
			return 0;
		}
		return audioManager.getStreamVolume(streamType);
	}
	
	public int getBasePlayerType() {
		return basePlayerType;
	}
	
	public int getDuration() {
		if (basePlayer != null) {
			return basePlayer.getDuration();
		}
		return 0;
	}
	
	public FrameLayout getMediaView() {
		return mediaView;
	}
	
	public PlayerItem getNextMediaFile() {
		// Returns null when there is no list or only one item; otherwise asks the list manager for
		// the item after the current one.
		if (playerListManager == null || playerListManager.getPlayerItems() == null || playerListManager.getPlayerItems().size() <= 1) {
			return null;
		}
		if (playerListManager == null) {
			Logger.warn(TAG, "playNextMediaFile mPlayerListManager is null,return!");
			return null;
		}
		return playerListManager.findNext(playerItem, 2);
	}
	
	public int getPlayStatus() {
		return playStatus;
	}
	
	public PlayerItem getPlayerItem() {
		return playerItem;
	}
	
	public int getPosition() {
		if (basePlayer != null) {
			return basePlayer.getCurrentPosition();
		}
		return 0;
	}
	
	public float getSpeed() {
		if (basePlayer != null) {
			return basePlayer.getSpeed();
		}
		return 1.0F;
	}
	
	public void seekTo(int position) {
		// canSeek allows states 2, 3 and 4; a seek while paused (3) or finished (4) also restarts
		// playback. setFullScreen is a no-op hook here.
		if (canSeek() && basePlayer != null) {
			basePlayer.seekTo(position);
			setFullScreen(true);
			if (playStatus == 3 || playStatus == 4) {
				play();
			}
		}
	}
	
	public void clickPlay() {
		Logger.info(TAG, "clickPlay playerState: " + playStatus);
		// Cleared first, so only the playing-to-paused branch below leaves a manual pause
		// recorded.
		manualPause = false;
		// Example: state 2 pauses and marks the pause manual; 3 resumes; 1 ignores the click while
		// preparing; -1 and 4 prepare the same item again, which then seeks to the remembered
		// position in onPrepared.
		switch (playStatus) {
			case 0:
				if (!isTrialItem()) { // 试听不需要判断缓存状态
					// With more than 10% buffered, a subclass can take over through canResumePlay;
					// otherwise isPlayBlocked can stop playback. Both return false here, so
					// prepareMedia runs.
					if (basePlayer != null && basePlayer.getBufferPercent() > 10) {
						if (canResumePlay()) {
							return;
						}
					} else if (isPlayBlocked()) {
						return;
					}
				}
				prepareMedia();
				break;
			case 1:
				break;
			case 2:
				pause();
				manualPause = true;
				break;
			case 3:
				play();
				break;
			case -1:
			case 4:
				prepareMedia();
				break;
		}
	}
	
	public boolean isTrial() {
		return trialMode;
	}
	
	public boolean isFirstItem() {
		return isFirstItem;
	}
	
	public boolean isLastItem() {
		return isLastItem;
	}
	
	protected boolean isTrialItem() {
		return playerItem != null && playerItem.isTrial();
	}
	
	public boolean isPlaying() {
		if (basePlayer != null) {
			return basePlayer.isPlaying();
		}
		return false;
	}
	
	/*======  小打断 暂停 ======*/
	
	@Override
	public void onAudioFocusChange(int focusChange) {
		Logger.info(TAG, "onAudioFocusChange: " + focusChange);
		switch (focusChange) {
			// Regaining focus resumes only if the user did not pause; pause() leaves manualPause
			// false, so a focus-loss pause is undone by a later gain. Other focus changes are
			// ignored.
			case AudioManager.AUDIOFOCUS_GAIN:
				if (!manualPause) {
					play();
				}
				break;
			
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS:
				pause();
				break;
			
		}
	}
	
	/**
	 * 是否阻止播放 默认为false
	 * @return true 阻挡(不让继续播放) false 不阻挡(可以正常播放)
	 */
	public boolean isPlayBlocked() {
		// Hook for subclasses, consulted by clickPlay in state 0 when little is buffered.
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.info(TAG, "onKeyDown: " + keyCode);
		// All play/pause keys and the headset button toggle through clickPlay. Only BACK is
		// consumed; other keys, including previous and next, return false.
		switch (keyCode) {
			case KeyEvent.KEYCODE_MEDIA_PLAY:
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_HEADSETHOOK:
				clickPlay();
				break;
			
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				playPrevious();
				break;
			
			case KeyEvent.KEYCODE_MEDIA_NEXT:
				playNext();
				break;
			
			case KeyEvent.KEYCODE_BACK:
				onBackPressed();
				return true;
			
		}
		return false;
	}
	
	/** 方向改变 */
	@Override
	public void onOrientationChanged(int orientation) {
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		// Lets the listener save its own state before the view's state is saved.
		if (playerStateListener != null) {
			playerStateListener.saveState();
		}
		return super.onSaveInstanceState();
	}
	
	/**
	 * 能否SEEK
	 */
	protected boolean canSeek() {
		// True for states 2, 3 and 4, and for any value outside the documented ones.
		boolean canSeek = playStatus != 0
				& playStatus != 1
				& playStatus != -1;
		return canSeek;
	}
	
	/**
	 * Function: 是否显示上次播放记录 <br/>
	 */
	public boolean isShowLastRecord() {
		return showLastRecord;
	}
	
	public void setBehaviorListener(PlayerActionListener behaviorListener) {
		this.behaviorListener = behaviorListener;
	}
	
	/**
	 * Function: 设置播放项 <br/>
	 *
	 * @param playerItem the playerItem to set
	 */
	public void setPlayerItem(PlayerItem playerItem) {
		this.playerItem = playerItem;
	}
	
	/**
	 * 设置播放列表
	 */
	public void setPlayerItemList(List<PlayerItem> playerItems) {
		// The list is stored in the PlayerListManager instance, which release() clears.
		playerListManager = PlayerListManager.getInstance();
		playerListManager.setPlayerItems(playerItems);
	}
	
	/**
	 * Function: 设置播放状态回调 <br/>
	 */
	public void setPlayerStateListener(PlayerStateListener listener) {
		playerStateListener = listener;
	}
	
	/**
	 * Function: 设置播放器是否显示上次播放记录 <br/>
	 * @param showLastRecord 是否显示
	 */
	public void setShowLastRecord(boolean showLastRecord) {
		this.showLastRecord = showLastRecord;
	}
	
	public void setSpeed(float speed) {
		if (basePlayer == null) {
			Logger.warn(TAG, "setSpeed mBasePlayer is null, return !");
			return;
		}
		Logger.info(TAG, "setSpeed speed: " + speed);
		// prepareMedia also calls this to apply the saved speed to each newly prepared item.
		basePlayer.setSpeed(speed);
		if (playerStateListener != null) {
			playerStateListener.onSpeedChanged(getPosition(), speed);
		}
	}
	
	/**
	 * Function: 播放暂停 <br/>
	 */
	public void pause() {
		// State 3 is set only when a player exists, but both listeners are notified either way.
		if (basePlayer != null) {
			Logger.info(TAG, "pause");
			basePlayer.pause();
			setPlayState(3, viewState);
		}
		if (playerStateListener != null) {
			playerStateListener.onPause();
		}
		if (behaviorListener != null) {
			behaviorListener.onItemSwitched(getPlayerItem(), false);
		}
	}
	
	public void play() {
		// Runs on every play, so receivers and listeners are registered again on each resume.
		toggleReceivers(true);
		if (playerListManager != null) {
			// First and last flags are refreshed from the list each time playback starts.
			isFirstItem = playerListManager.isFirstPlayerItem(playerItem);
			isLastItem = playerListManager.isLastPlayerItem(playerItem);
		}
		if (basePlayer != null) {
			Logger.info(TAG, "play");
			basePlayer.start();
			setPlayState(2, viewState);
		}
		if (playerStateListener != null) {
			playerStateListener.onPlay(getPosition(), getDuration(), getSpeed());
		}
		if (behaviorListener != null) {
			behaviorListener.onItemSwitched(getPlayerItem(), true);
		}
	}
	
	public void playNext() {
		// Debounced to 500 ms so a burst of clicks or key events switches only once.
		if (ClickUtil.isFastClick(500)) {
			return;
		}
		if (playerListManager == null || playerListManager.getPlayerItems() == null || playerListManager.getPlayerItems().size() <= 1) {
			return;
		}
		if (playerListManager == null) {
			Logger.warn(TAG, "playNextMediaFile mPlayerListManager is null,return!");
			return;
		}
		// Stops at the end of the list instead of wrapping around.
		if (playerListManager.isLastPlayerItem(playerItem)) {
			return;
		}
		playerItem = playerListManager.findNext(playerItem, 2);
		if (playerItem != null) {
			if (playerStateListener != null) {
				playerStateListener.onNextItem();
			}
			// Builds a new player for the next item; without a listener, createPlayer's clickPlay
			// then starts preparing it.
			createPlayer(playerItem, playType);
			Logger.info(TAG, "playNextMediaFile mPlayerItem: " + playerItem);
			isFirstItem = playerListManager.isFirstPlayerItem(playerItem);
			isLastItem = playerListManager.isLastPlayerItem(playerItem);
		}
	}
	
	/**
	 * Function: 上一项 <br/>
	 */
	public void playPrevious() {
		// Mirrors playNext: 500 ms debounce, at least two items, and no wrap at the first item.
		if (ClickUtil.isFastClick(500)) {
			return;
		}
		if (playerListManager == null || playerListManager.getPlayerItems() == null || playerListManager.getPlayerItems().size() <= 1) {
			return;
		}
		if (playerListManager == null) {
			Logger.warn(TAG, "playPreMediaFile mPlayerListManager is null,return!");
			return;
		}
		if (playerListManager.isFirstPlayerItem(playerItem)) {
			return;
		}
		playerItem = playerListManager.findPrevious(playerItem, 2);
		if (playerItem != null) {
			if (playerStateListener != null) {
				playerStateListener.onPreviousItem();
			}
			createPlayer(playerItem, playType);
			Logger.info(TAG, "playPreMediaFile mPlayerItem: " + playerItem);
			isFirstItem = playerListManager.isFirstPlayerItem(playerItem);
			isLastItem = playerListManager.isLastPlayerItem(playerItem);
		}
	}
	
	/**
	 * 准备播放数据
	 */
	public void prepareMedia() {
		// Needs both an item and a player; createPlayer supplies both.
		if (playerItem == null || basePlayer == null) {
			return;
		}
		
		String playUrl = playerItem.getPlayUrl();
		Logger.info(TAG, "preparedMedia playUrl: " + playUrl);
		
		if (TextUtils.isEmpty(playUrl)) {
			// An empty URL moves straight to state -1 through onError, so no prepare call is made.
			onError(basePlayer, 10005, 10002);
			return;
		}
		
		basePlayer.prepare(playUrl, null);
		// Speed is applied before state 1 is set, and setSpeed also notifies the listener.
		setSpeed(PlayerSettings.getInstance().getPlayerSpeed());
		setPlayState(1, viewState);
	}
	
	/**
	 * 释放播放器对象
	 */
	public void release() {
		// Order: release the player, reset the state to 0, drop the listeners, clear the buffer
		// and last-record flag, empty the list, release the factory, then unregister the network
		// receiver.
		Logger.info(TAG, "release");
		if (basePlayer != null) {
			basePlayer.release();
		}
		setPlayState(0, viewState);
		// 将注册的receiver和listener取消
		toggleReceivers(false);
		bufferProgress = 0;
		setShowLastRecord(false);
		if (playerListManager != null) {
			playerListManager.clearPlayerItems();
		}
		if (playerFactory != null) {
			playerFactory.release();
		}
		
		if (networkReceiver != null) { //取消网络监听
			AppGlobals.getApplicationContext().unregisterReceiver(networkReceiver);
			// Nulling the field makes a second release() skip the unregister call.
			networkReceiver = null;
		}
	}
	
	public void reloadPlayer() {
		// Rebuilds the player for the current item using the last playType.
		if (playerItem == null) {
			return;
		}
		createPlayer(playerItem, playType);
	}
	
	@Override
	public void onInfo(PlayerEvent player, int what, int extra) {
		// 701 and 702 are only logged. 901 stores extra times 1024, and onBufferingUpdate also
		// writes bufferProgress, so whichever call comes last sets it.
		switch (what) {
			case 701:
				Logger.info(TAG, "onInfo MEDIA_INFO_BUFFERING_START buffering: " + extra + "%");
				break;
			case 901: // 缓冲进度更新
				bufferProgress = 0;
				bufferProgress = (extra * 1024);
				break;
			case 702:
				Logger.info(TAG, "onInfo MEDIA_INFO_BUFFERING_END");
				break;
		}
	}
	
	@Override
	public void onPhoneStateChanged(int state) {
		// 0 may resume through resumeOnWindowFocus; 1 and 2 pause without marking the pause
		// manual, so the call ending can resume playback.
		switch (state) {
			case 0: // 電話閒置
				resumeOnWindowFocus(true);
				break;
			case 1: // 電話鈴聲出現
			case 2: // 電話撥號
				pause();
				break;
			default:
				break;
		}
	}
	
	protected void resumeOnWindowFocus(boolean hasWindowFocus) {
		Logger.info(TAG, "autoPlayByBack onWindowFocusChanged: " + hasWindowFocus + "," + "" + "playerState: " + playStatus + ",isManualPause: "
				+ manualPause);
		// Example: a ringing call pauses (state 3, manualPause false), and idle then resumes. If
		// the user paused first, manualPause is true and playback stays paused.
		if (hasWindowFocus && !manualPause && 3 == playStatus) {
			play();
		}
	}
	
	/**
	 * Function: 创建播放器 默认播放器类型
	 */
	public void createPlayer(PlayerItem playerItem, int playType) {
		// playType is stored even when the item is null and the method returns early.
		this.playType = playType;
		if (playerItem == null) {
			Logger.warn(TAG, "createPlayer playerItem is null~");
			return;
		}
		trialMode = playerItem.isTrial();
		this.playerItem = playerItem;
		// Reset to 0 before the player is built, so the clickPlay below takes its preparing
		// branch.
		setPlayState(0, viewState);
		// When the system player is set, playType 1 gives type 1 and any other gives 11; otherwise
		// the audio or video type comes from PlayerSettings.
		if (PlayerSettings.getInstance().isSystemPlayer()) {
			if (playType == 1) {
				basePlayerType = 1;
			} else {
				basePlayerType = 11;
			}
		} else {
			if (playType == 1) {
				basePlayerType = PlayerSettings.getInstance().getAudioPlayerType();
			} else {
				basePlayerType = PlayerSettings.getInstance().getVideoPlayerType();
			}
		}
		// This controller is passed to the factory, which is how the player's events reach
		// onPrepared, onCompletion and the other callbacks.
		playerFactory = PlayerFactory.create(getContext(), this, basePlayerType);
		basePlayer = playerFactory.getPlayer();
		// With a listener, the listener decides whether to start; without one, playback begins at
		// once.
		if (playerStateListener != null) {
			playerStateListener.onPlayerCreated(playerItem, basePlayerType);
		} else {
			clickPlay();
		}
	}
	
	/***
	 * 根据指定类型创建播放器
	 * **/
	
	public void createPlayer(PlayerItem playerItem, int playType, int playerType) {
		// Same steps as the two-argument version, but uses the given playerType and skips the
		// PlayerSettings lookup.
		this.playType = playType;
		if (playerItem == null) {
			Logger.warn(TAG, "createPlayer playerItem is null~");
			return;
		}
		trialMode = playerItem.isTrial();
		this.playerItem = playerItem;
		setPlayState(0, viewState);
		this.basePlayerType = playerType;
		playerFactory = PlayerFactory.create(getContext(), this, basePlayerType);
		basePlayer = playerFactory.getPlayer();
		if (playerStateListener != null) {
			playerStateListener.onPlayerCreated(playerItem, basePlayerType);
		} else {
			clickPlay();
		}
	}
	
	/*=======  播放事件回调  =======*/
	
	@Override
	public void onPrepared(PlayerEvent player) {
		Logger.info(TAG, "onPrepared");
		// Seeks only once the duration is known; getLastPosition may reset the item to 0 when the
		// saved position is within 5000 of the end.
		if (playerItem != null && basePlayer != null && basePlayer.getDuration() > 0) {
			basePlayer.seekTo(getLastPosition());
		}
		if (playerStateListener != null) {
			playerStateListener.onPrepared();
		}
		// Called after the listener's onPrepared, so the listener sees the prepared state before
		// playback starts.
		play();
		if (basePlayer != null) {
			Logger.info(TAG, "onPrepared getCurrentPosition position: " + basePlayer.getCurrentPosition() + ",duration: "
					+ basePlayer.getDuration());
		}
	}
	
	@Override
	public void onError(PlayerEvent player, int what, int extra) {
		Logger.info(TAG, "onError what: " + what + ", extra: " + extra);
		// Any error sets state -1, from which clickPlay prepares the item again.
		setPlayState(-1, viewState);
		if (playerStateListener != null) {
			playerStateListener.onError(what, extra);
		}
	}
	
	@Override
	public void onBufferingUpdate(PlayerEvent player, float percent) {
		// The percent argument is ignored; only BufferedPlayer updates bufferProgress, and other
		// players leave it unchanged.
		if (basePlayer instanceof BufferedPlayer) {
			this.bufferProgress = (int) ((BufferedPlayer) basePlayer).getBufferedPercent();
		}
	}
	
	@Override
	public void onVideoSizeChanged(PlayerEvent player, int width, int height) {
	}
	
	protected void setPlayState(int playStatus, int viewState) {
		// The listener hears only real changes: calling pause twice fires onStateChanged once.
		// Every call in this class passes the current viewState, so only subclasses can trigger
		// onViewStateChanged.
		int oldPlayState = this.playStatus;
		int oldViewState = this.viewState;
		
		this.playStatus = playStatus;
		this.viewState = viewState;
		
		if (this.playerStateListener != null) {
			if (oldPlayState != playStatus) {
				playerStateListener.onStateChanged(playStatus);
			}
			if (oldViewState != viewState) {
				playerStateListener.onViewStateChanged(viewState);
			}
		}
	}
	
	/**
	 * Function: 音量控制 <br/>
	 *
	 * @param streamType 系统音乐="AudioManager.STREAM_MUSIC"；系统声音="AudioManager.STREAM_SYSTEM"；
	 *   铃声="AudioManager.STREAM_RING"；闹铃="AudioManager.STREAM_ALARM"；电话声音="AudioManager.STREAM_VOICE_CALL"
	 * @param progress 设置的进度大小
	 * @param flag 是否显示进度
	 */
	public void setVolume(int streamType, int progress, int flag) {
		// Does nothing until play() has assigned audioManager.
		if (audioManager == null) {
			return;
		}
		audioManager.setStreamVolume(streamType, progress, flag);
	}
	
	/**
	 * No-op hook that seekTo calls with true.
	 */
	public void setFullScreen(boolean fullScreen) {
	}
	
	/**
	 * Returning true in a subclass makes clickPlay skip prepareMedia when more than 10% is
	 * buffered.
	 */
	public boolean canResumePlay() {
		return false;
	}
	
	/**
	 * Called when BACK is pressed; onKeyDown consumes the key whatever this does.
	 */
	protected void onBackPressed() {
	
	}

	/**
	 * The render view's size changed; the video controller fits the picture to it.
	 */
	public void onRenderSizeChanged(PlayerEvent player, int width, int height) {
	}

	/**
	 * The player's volume changed (0..1); the video views show it.
	 */
	public void onVolumeChanged(PlayerEvent player, float volume) {
	}
}
