/*
 * Base playback service that owns a MusicPlayer, chosen at creation by PlayerConfig, and turns its
 * callbacks into dlmusic.* broadcasts, while incoming dlmusic.* control broadcasts and headset
 * presses become player calls. prepareAndPlay stores the item as currentItem, applies the offline
 * and mobile-network rules, then hands the URL to the player; onPrepared applies any pending
 * seekOnResume and announces the duration. Player errors can rewrite the current item's URL and
 * type and restart it from the last PlaybackHistory the history listener stored. Subclasses supply
 * playlist navigation and the reactions to events, progress, pause, play and screen-off.
 */
package com.obdera.musicplayer.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.listener.MediaButtonListener;
import com.obdera.musicplayer.player.MusicPlayer;
import com.obdera.musicplayer.player.SdkMusicPlayer;
import com.obdera.musicplayer.player.SystemMusicPlayer;
import com.obdera.musicplayer.reciver.MediaButtonReceiver;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.model.PlayerEvent;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.listener.PlayerCallback;
import com.obdera.player.util.AudioUrlUtil;

import org.simple.eventbus.EventBus;

public abstract class DLMusicPlayerService extends Service {

    protected MusicPlayer player;
    /**
     * Bridges player events to the broadcasts that DLMusicReciver and DLNotificationReciver listen
     * for; the error branch can also retry playback of currentItem.
     */
    protected PlayerCallback playerCallback = new PlayerCallback() { // 音频播放器的回调

        @Override
        public void onLoading() {
            //开始进入loading
            Intent intent = new Intent();
            intent.setAction("dlmusic.action_media_loading");
            sendBroadcast(intent);
        }

        @Override
        public void onPrepared() {
            // The pending offset is used once and then reset to 0, so a later prepare of another
            // item does not jump to the old spot. For example, a 107 retry with a history position
            // of 120 seeks to 120 before the prepared broadcast goes out.
            if (seekOnResume > 0) { // 从中途开始，播放之前，先快进
                player.seekTo(seekOnResume);
                seekOnResume = 0;
            }

            // 真正发送"播放"消息。通知上的"播放"图标，在收到此消息后更新
            int duration = player.getDuration();
            PlayInfo info = new PlayInfo();
            info.setDuration(duration);
            info.setMessage("");
            info.setMediaInfo(currentItem);
            Intent intent = new Intent();
            intent.setAction("dlmusic.action_media_paper");
            intent.putExtra("data", info);
            sendBroadcast(intent);
        }

        @Override
        public void onCompletion() {
            // 自动播放下一个
            if (PlayerConfig.getInstance().isAutoPlayNext()) {
                // 播放下一个
                playNext();
            } else {
                // Calls this callback's own onPause, so listeners get the paused broadcast when
                // auto-advance is off.
                onPause();
            }

        }


        @Override
        public void onMessage(String info) {

        }

        @Override
        public void onStart() {
            // 发送"正在播放"消息。通知上的"播放"图标，在收到此消息后更新
            sendPlayingBroadcast();
        }

        @Override
        public void onPause() {
            // 真正发送"暂停/停止"消息。通知上的"播放"图标，在收到此消息后更新
            sendPausedBroadcast();
        }

        @Override
        public void onStop() {

        }

        @Override
        public void onProgress(PlayProgress progress) {
            // Progress at position 0 is not broadcast, so receivers keep their last value until
            // playback moves.
            if (progress.position != 0) {
                Intent intent = new Intent();
                intent.putExtra("data", progress);
                intent.setAction("dlmusic.action_media_updata");
                sendBroadcast(intent);
            }
        }

        @Override
        public void onError(int code, String msg) {
            // Code 107 retries the current item in a fixed chain. Type 6 has its URL domain
            // swapped and becomes type 4, and type 4 gets a URL built from its id and becomes type
            // 10. Any other type ends in a pausing error, so a type 6 item is tried up to three
            // times before the error reaches listeners.
            if (code == 107) {
                //URL异常重试
                if (currentItem.getType() == 6) {
                    String url = currentItem.getUrl();
                    String newUrl = AudioUrlUtil.replaceDomain(url, AudioUrlUtil.getDomain());
                    currentItem.setUrl(newUrl);
                    currentItem.setType(4);

                    // Resumes from the last position the player reported; a history of 0 or none
                    // starts from the beginning.
                    if (progress != null && progress.getPosition() > 0) {//大于0才定位
                        setSeekOnResume(progress.getPosition());
                    }
                    prepareAndPlay(currentItem);
                } else if (currentItem.getType() == 4) {
                    String newUrl = AudioUrlUtil.buildUrl(currentItem.getId());
                    currentItem.setUrl(newUrl);
                    currentItem.setType(10);

                    if (progress != null && progress.getPosition() > 0) {//大于0才定位
                        setSeekOnResume(progress.getPosition());
                    }
                    prepareAndPlay(currentItem);
                } else {
                    sendError(code, msg, true);
                }
             } else if (105 == code) {
                // Code 105 reruns the mobile-network check against the current item instead of
                // forwarding the error directly.
                resumeAfterNetworkCheck();
            } else if (106 == code) {
                // 106 不做处理
            } else if(203 == code || 204 == code){
                // These two codes are reported without the paused broadcast, so the play state
                // shown to listeners is left as it was.
                sendError(code, msg, false);
                Logger.info("music", "第一讲或者最后一讲");
            } else {
                sendError(code, msg, true);
            }
        }
    };
    /**
     * Hooks for subclasses: playlist moves, forwarded history events and progress, and reactions
     * to the release, notify-open and screen-off broadcasts.
     */
    protected abstract void playPrevious();
    protected abstract void playNext();
    protected abstract void onPlayerEvent(PlayerEvent event);
    protected abstract void onProgressChanged(PlaybackHistory history);
    protected abstract void onPaused();
    protected abstract void onPlayed();
    private Context context;
    // 开始播放前要跳转到的位置
    private int seekOnResume;
    // 注册广播的接收者
    private MusicControllerReciver controllerReceiver;
    protected abstract void onScreenOff();
    /**
     * Latest history from playerListener; the 107 retry reads its position to resume where
     * playback failed.
     */
    private PlaybackHistory progress;
    //当前播放数据
    private MediaInfo currentItem;
    //是否本次允许非wifi播放
    private boolean mobileAllowedOnce = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // 决定使用哪种播放器
        if (PlayerConfig.getInstance().isUseSdkPlayer()) {
            player = new SdkMusicPlayer(context);
        } else {
            player = new SystemMusicPlayer(context);
        }
        EventBus.getDefault().register(this);
        player.setPlayerCallback(playerCallback);
        player.setHistoryListener(playerListener);
        // Every control action is handled in MusicControllerReciver, and an action left out of
        // this filter never reaches it.
        IntentFilter intentFilter = new IntentFilter();

        // 播放/暂停的广播通知
        intentFilter.addAction("dlmusic.action_media_play");
        //下一讲的广播通知
        intentFilter.addAction("dlmusic.action_media_next");
        //上一讲的广播通知
        intentFilter.addAction("dlmusic.action_media_previous");
        //seek到某个位置播放
        intentFilter.addAction("dlmusic.action_media_seek");
        //后退
        intentFilter.addAction("dlmusic.action_media_seekleft");
        //快进
        intentFilter.addAction("dlmusic.action_media_seekright");
        intentFilter.addAction("dlmusic.action_media_realise");
        intentFilter.addAction("dlmusic.action_media_notify_open"); //通知打开
        intentFilter.addAction("dlmusic.action_media_4g_always"); //4G总是允许播放
        intentFilter.addAction("dlmusic.action_media_4g_once"); //4G仅本次允许播放
        // 屏幕熄灭
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        controllerReceiver = new MusicControllerReciver();
        // From API 33, a dynamically registered receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps other apps from sending these control actions, while system
        // broadcasts such as screen-off still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(controllerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(controllerReceiver, intentFilter);
        }
        registerMediaButton(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown undoes onCreate: control receiver, player, media button and EventBus. Nulling
        // player makes isPlaying, getPosition and getDuration fall back to false and 0 afterwards.
        if (controllerReceiver != null)
            unregisterReceiver(controllerReceiver);

        if (player != null) {
            player.release();
            player = null;
        }

        unregisterMediaButton(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回当前播放数据
     */
    public MediaInfo getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置开始播放前要跳转到的位置
     */
    public void setSeekOnResume(int seekOnResume) {
        this.seekOnResume = seekOnResume;
    }

    /**
     * 准备并开始播放
     */
    protected void prepareAndPlay(MediaInfo item) {

        // currentItem is set before any check, so a blocked or failed start still leaves it as the
        // target for the 105 and 107 handling.
        this.currentItem = item;
        //离线播放
        if (1 == item.getType() || 2 == item.getType()) {
            // Types 1 and 2 skip every network check and start at once.
            startPlayback(item);
            return;
        }

        //判断手机网络是否可用
        if (NetworkUtil.isNetworkAvailable(BaseVolleyApplication.appContext)) {
            //判断是否是wifi或者区域网络
            if (!NetworkUtil.isWifi(BaseVolleyApplication.appContext)) {
                //是否总是允许手机网播放
                if (PlayerConfig.getInstance().isMobilePlayAllowed()) {
                    // When mobile play is always allowed, a non-pausing 202 notice goes out and
                    // then playback starts.
                    sendError(202, "正在使用非wifi网络播放，播放将产生流量", false);
                    startPlayback(item);
                } else {
                    // Without the once flag nothing is played, and 105 goes out with a paused
                    // broadcast. The 4g_once or 4g_always actions grant the permission, after
                    // which another prepareAndPlay call gets through.
                    if (!mobileAllowedOnce) {
                            //提示网络
                            sendError(105, "正在使用非wifi网络播放，播放将产生流量",true);
                    } else {
                        sendError(202, "正在使用非wifi网络播放，播放将产生流量",false);
                        startPlayback(item);
                    }
                }
            } else {
                startPlayback(item);
            }
        } else {
            //网络不可用的情况下发送错误消息
            sendError(404, "请连接网络",true);
        }
    }

    /**
     * 向播放器传入播放地址，开始播放
     */
    private void startPlayback(MediaInfo item) {
        // An item with a null or empty URL goes into the callback's 404 path, which ends in a
        // pausing error broadcast.
        if (player != null && item != null && !TextUtils.isEmpty(item.getUrl())) {
            player.play(this, item.getType(), item.getUrl());
        } else {
            if (playerCallback != null) {
                playerCallback.onError(404, "播放地址为空，播放失败");
            }
        }
    }

    /**
     * 检查非wifi网络下的播放状态，决定是否恢复播放。
     */
    private void resumeAfterNetworkCheck() {
        // Unlike prepareAndPlay, this never starts playback. It pauses when mobile play is
        // permitted by neither config nor the once flag, otherwise it only emits the 202 notice,
        // and with no network at all it does nothing.
        if (currentItem != null) {
            //离线
            if (1 == currentItem.getType() || 2 == currentItem.getType()) {
                Logger.info("music", "离线播放");
            } else {
                //判断网络
                if (NetworkUtil.isNetworkAvailable(BaseVolleyApplication.appContext)) {
                    //未设置总是允许手机网播放
                    if (!PlayerConfig.getInstance().isMobilePlayAllowed()) {
                        //非wifi下不播放
                        if (!mobileAllowedOnce) {
                            pausePlayer();
                            sendError(105, "正在使用非wifi网络播放，播放将产生流量",true);
                        } else {
                            sendError(202, "正在使用非wifi网络播放，播放将产生流量",false);
                        }
                    } else {
                        sendError(202, "正在使用非wifi网络播放，播放将产生流量", false);
                    }
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    protected void pausePlayer() {
        // The paused broadcast is sent only when the player was actually playing, so repeated
        // pause requests stay silent.
        if (player != null && player.isPlaying()) {
            player.pause();
            sendPausedBroadcast();
        }
    }

    /**
     * 发送已暂停的广播
     */
    private void sendPausedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("dlmusic.action_media_ispause");
        sendBroadcast(intent);
    }

    /**
     * 恢复播放
     */
    private void resumePlayer() {
        // Starts without checking isPlaying, so a resume while already playing still sends the
        // playing broadcast.
        if (player != null) {
            player.start();
            sendPlayingBroadcast();
        }
    }

    /**
     * 发送正在播放的广播
     */
    private void sendPlayingBroadcast() {
        Intent intent = new Intent();
        intent.setAction("dlmusic.action_media_isplay");
        sendBroadcast(intent);
    }

    protected boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }


    private int getPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }


    protected int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /**
     * 后退15
     */
    private void rewind() {
        // Steps back 15 from the current position; if that would go below zero, nothing happens.
        // For example, at 10 the target -5 returns early instead of seeking to 0.
        int pos = getPosition() - (15);
        if (pos < 0) return;
        if (player != null) {
            // Listeners get the new-position broadcast before the player seeks.
            seekTo(pos);
            player.seekTo(pos);
        }

    }

    /**
     * 广播新的播放位置
     */
    private void seekTo(int pos) {
        // Despite its name, this only broadcasts the position; the caller performs the player seek
        // itself.
        Intent intent = new Intent("dlmusic.action_new_position");
        intent.putExtra("data", pos);
        sendBroadcast(intent);
    }

    /**
     * 快进15
     */
    private void fastForward() {
        int pos = getPosition() + (15);
        // A jump past the duration is dropped; for example, at 95 of 100 the target 110 returns
        // early.
        if (pos > getDuration()) return;
        if (player != null) {
            seekTo(pos);
            player.seekTo(pos);
        }

    }

    /**
     * 注册listener接收媒体按键
     */
    private void registerMediaButton(final Context context) {
        AudioManager m = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // The system delivers button broadcasts to MediaButtonReceiver by component name; the
        // service reaches that receiver through the static listener set below.
        m.registerMediaButtonEventReceiver(new ComponentName(context
                .getPackageName(), MediaButtonReceiver.class.getName()));

        MediaButtonReceiver.setListener(new MediaButtonListener() {

            @Override
            public void onMediaButton(Intent intent) {
                if (intent != null) {
                    KeyEvent event = (KeyEvent) intent
                            .getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (KeyEvent.KEYCODE_HEADSETHOOK == event.getKeyCode()) {
                        // Only ACTION_DOWN (0) toggles, so one press, with its down and up events,
                        // flips play and pause once.
                        if (0 == event.getAction()) {
                            if (isPlaying()) {
                                pausePlayer();
                            } else {
                                resumePlayer();
                            }
                        }
                    }
                }
            }
        });
    }

    private void unregisterMediaButton(final Context context) {
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // Mirrors registerMediaButton and clears the static listener, so the receiver stops
        // calling into this service.
        mAudioManager.unregisterMediaButtonEventReceiver(new ComponentName(
                context.getPackageName(), MediaButtonReceiver.class.getName()));

        MediaButtonReceiver.clearListener();
    }

    /**
     * 各种广播处理
     *
     */
    public class MusicControllerReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "dlmusic.action_media_play": //播放暂停
                    if (isPlaying()) {
                        pausePlayer();
                    } else {
                        resumePlayer();
                    }
                    break;
                case "dlmusic.action_media_seek": //跳到指定位置
                    int pos = intent.getIntExtra("data", 0);
                    // A missing extra defaults to 0, which is ignored along with negative values.
                    if (player != null && pos > 0) {
                        player.seekTo(pos);
                    }
                    break;
                case "dlmusic.action_media_previous":
                    playPrevious();
                    break;
                case "dlmusic.action_media_next":
                    Log.d("music", "下一讲");
                    playNext();
                    break;
                case "dlmusic.action_media_seekleft": //后退15
                    rewind();
                    break;
                case "dlmusic.action_media_seekright": //快进15
                    fastForward();
                    break;
                // Reported only while playing; subclasses decide what screen-off means.
                case Intent.ACTION_SCREEN_OFF:
                    if (isPlaying()) {
                        onScreenOff();
                    }
                    break;
                case "dlmusic.action_media_realise":
                    if (null != player) {
                        // onPlayed fires first, then pausePlayer sends the paused broadcast if the
                        // player was playing, then the player is stopped.
                        onPlayed();
                        pausePlayer();
                        player.stop();
                    }
                    break;
                case "dlmusic.action_media_notify_open":
                    onPaused();
                    break;
                case "dlmusic.action_media_4g_always": //总是允许4G播放
                    // Persists the permission and sends the -38 error with a paused broadcast;
                    // playback is not restarted here.
                    PlayerConfig.getInstance().setMobilePlayAllowed(true);
                    sendError(-38, "",true);
                    break;
                case "dlmusic.action_media_4g_once": //仅仅播放一次4G
                    // The once flag lives in this service instance and is never reset in this
                    // class, so it lasts until the service is recreated.
                    mobileAllowedOnce = true;
                    sendError(-38, "",true);
                    break;
            }
        }
    }

    /**
     * 播放器存放历史播放进度的监听的回调
     */
    private HistoryListener playerListener = new HistoryListener() {
        @Override
        public void onEvent(PlayerEvent event) {
            onPlayerEvent(event);
        }

        @Override
        public void onHistory(PlaybackHistory viewModel) {
            // Cached before the subclass sees it, so the 107 retry can resume from it.
            progress = viewModel;
            onProgressChanged(viewModel);
        }
    };

    private void sendError(int error, String msg,boolean isPause) {
        Intent intent = new Intent();
        // With isPause, the paused broadcast goes out before the error, so receivers update the
        // play state first.
        if (isPause) sendPausedBroadcast();
        intent.putExtra("code",error);
        intent.putExtra("msg", msg);
        intent.setAction("dlmusic.action_media_error");
        sendBroadcast(intent);
    }
}
