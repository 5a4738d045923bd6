/*
 * Plays a course's lessons as background audio and keeps the notification, statistics and saved
 * progress in step with playback. Setup arrives over EventBus under "init_music_player", which
 * stores the courseware, lesson list, current lesson and start position that the other handlers
 * read. playVideo picks a source for each lesson (downloaded proxy file, downloaded local file or
 * online link), and every loader reports to playerListener3, which hands prepared media to the
 * base player. Player callbacks arrive through receiverCallback, which uploads progress, counts
 * progress ticks and shows or hides the notification as floatViewShown allows.
 */
package com.obdera.accmobile.musicplayer.serivce;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.statistics.StatisticsAgent;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.util.ProgressCallbacks;
import com.obdera.accmobile.coursenew.util.FlashUrlBuilder;
import com.obdera.accmobile.coursenew.util.WatchProgressUpdater;
import com.obdera.accmobile.hlsplayer.data.dao.LocalPositionStore;
import com.obdera.accmobile.hlsplayer.data.dao.RemotePositionStore;
import com.obdera.accmobile.hlsplayer.util.PlayProgressReporter;
import com.obdera.accmobile.login.event.LoginEvent;
import com.obdera.accmobile.musicplayer.activity.MusicLockActivity;
import com.obdera.accmobile.musicplayer.activity.MusicPlayerActivity;
import com.obdera.accmobile.musicplayer.data.MusicPlayerManager;
import com.obdera.accmobile.musicplayer.data.PlayerInitData;
import com.obdera.accmobile.musicplayer.notification.MusicNotificationHelper;
import com.obdera.classplayer.player.loader.CourseLinkLoader;
import com.obdera.classplayer.player.loader.DownloadPlayTask;
import com.obdera.classplayer.player.loader.LocalFileChecker;
import com.obdera.classplayer.player.loader.LocalPlayTask;
import com.obdera.classplayer.player.loader.PlayRecordUploader;
import com.obdera.classplayer.player.loader.PlayStateListener;
import com.obdera.classplayer.player.loader.PlayerLoader;
import com.obdera.classplayer.player.loader.SpecialPlayTask;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.callback.MusicPlayerCallback;
import com.obdera.musicplayer.control.MusicControlHelper;
import com.obdera.musicplayer.reciver.DLMusicReciver;
import com.obdera.musicplayer.service.DLMusicPlayerService;
import com.obdera.player.config.PlayerConfig;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.model.PlayerEvent;
import com.obdera.player.util.AudioUrlUtil;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MusicService extends DLMusicPlayerService {

    /**
     * Created in onCreate around receiverCallback and unregistered in onDestroy.
     */
    private DLMusicReciver reciver;
    /**
     * The lesson now playing; playNext and playPrevious find its neighbours in videoList by
     * matching video IDs.
     */
    private Video currentVideo;
    private String logTag = "MusicService";
    /**
     * Each loader below is replaced, not reused, when a new item plays; streamPlayer and
     * proxyPlayer are released before replacement and in onDestroy.
     */
    private PlayerLoader streamPlayer;
    private PlayRecordUploader proxyPlayer;
    private DownloadPlayTask cachePlayer;
    private SpecialPlayTask netPlayer;
    private LocalPlayTask offlinePlayer;

    /**
     * Order matters: next and previous are simply the adjacent list indices.
     */
    private List<Video> videoList;
    private String subjectId;

    private Cware info;
    /**
     * Incremented once per onProgress callback, then reported and reset to zero by
     * resumeAfterNetworkCheck.
     */
    private int playedSeconds;
    /**
     * Gates every notification show in receiverCallback; only floatViewController changes it.
     */
    private boolean floatViewShown = true;
    /**
     * One-shot value from the init data: startVideoPlayback uses it for the first lesson played
     * after init and then zeroes it, so later lessons seek to saved history instead.
     */
    private int startPosition; // 播放的开始时间点

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned on each bind; MusicBinder declares no members of its own.
        return new MusicBinder();
    }

    public class MusicBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration here is paired with the unregister in onDestroy; until it runs, none of the
        // @Subscriber tags below are delivered.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = MusicControlHelper.getIntentFilter();
        // receiverCallback is a field initializer, so it is already set when onCreate runs.
        reciver = new DLMusicReciver(receiverCallback);
        registerReceiver(reciver, intentFilter);
        MusicNotificationHelper.init(this);
    }

    @Override
    protected void onPaused() {
        // Started from a service, which has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK
        // is added before startActivity.
        Intent intent = new Intent(this, MusicPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The video ID extra is added only when a lesson is known; the courseware and subject are
        // sent even if still null.
        if (currentVideo != null)
            intent.putExtra("videoID", currentVideo.getVideoID());
        AppConfig.setAudioMode(AppConfig.isAudioMode());
        intent.putExtra("cware", info);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("isdownload", false);
        startActivity(intent);
    }

    @Override
    protected void onScreenOff() {
        Intent intent = new Intent(this, MusicLockActivity.class);
        // Reads info, so it depends on "init_music_player" having set the courseware.
        intent.putExtra("teacherName", info.getTeacherName());
        intent.putExtra("video", currentVideo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPlayed() {
        MusicNotificationHelper.hide();
    }

    /**
     * 单次播放器的监听
     */
    private PlayStateListener playerListener3 = new PlayStateListener() {

        @Override
        public void onError(int i, String message, boolean b) {
            // Code 205 with a current lesson retries through playMusic using that lesson's audio
            // URL, and an empty URL becomes a 404 error. Any other code is forwarded unchanged.
            if (i == 205) {
                if (currentVideo == null)
                    return;
                String onlinePlayUrl = currentVideo.getAudioUrl();
                if (!TextUtils.isEmpty(onlinePlayUrl)) {
                    playMusic(onlinePlayUrl, currentVideo.getVideoName());
                } else {
                    playerCallback.onError(404, "播放地址为空");
                }
            } else {
                playerCallback.onError(i, message);
            }
        }

        @Override
        public void onPrepared(MediaInfo mediaInfo) {
            // The current video ID is recorded before prepareAndPlay hands the media to the base
            // player.
            if (currentVideo != null)
                MusicPlayerManager.setCurrentVideoId(currentVideo.getVideoID());
            prepareAndPlay(mediaInfo);
        }

        @Override
        public void onUpdate(MediaInfo mediaInfo) {

        }
    };

    /**
     * 播放在线音频
     *
     * @param audioUrl  播放地址
     * @param audioName 播放名称
     */
    public void playMusic(String audioUrl, String audioName) {
        // Both tasks are rebuilt on every call and share playerListener3, so their results take
        // the same path as the other sources.
        cachePlayer = new DownloadPlayTask(AppConfig.getCachePath(),
                playerListener3);
        netPlayer = new SpecialPlayTask(this, playerListener3);
        audioUrl = AudioUrlUtil.formatUrl(audioUrl, null);
        final MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setUrl(audioUrl);
        mediaInfo.setTitle(audioName);
        // Media type 5 marks this as a stream loaded through PlayerLoader, unlike type 1 used by
        // playProxy.
        mediaInfo.setType(5);
        // Releasing the old loader first keeps only one stream loader alive.
        if (streamPlayer != null) {
            streamPlayer.release();
        }
        streamPlayer = new PlayerLoader("127.0.0.1:11212");
        streamPlayer.load(mediaInfo, playerListener3);
    }

    /**
     * Progress is uploaded before the neighbour search, so it is sent even when no next lesson
     * exists. Example: list [A, B, C] with B current matches at index 1 and plays C; with C
     * current, 2 + 1 >= 3 reports 204 and stops. If the current ID is not in the list, nextVideo
     * stays null and playVideo returns at once.
     */
    @Override
    protected void playNext() {

        // 上报播放进度
        WatchProgressUpdater.uploadProgress((ProgressCallbacks.ProgressCallback) null);

        // 正在播放的课程
        if (currentVideo == null || videoList == null) {
            return;
        }

        Video nextVideo = null;
        for (int i = 0; i < videoList.size(); i++) {
            Video video = videoList.get(i);
            if (currentVideo.getVideoID().equals(video.getVideoID())) {
                // 如果是最后一讲了，就不可以继续播放
                if (i + 1 >= videoList.size()) {
                    playerCallback.onError(204, "已经是最后一讲了");
                    return;
                }

                nextVideo = videoList.get(i + 1);
                break;
            }
        }
        // 播放下一节课
        playVideo(nextVideo, info.getCwareId());
    }

    /**
     * Mirror of playNext: with list [A, B, C] and B current it plays A; with A current, index 0
     * reports 203 and stops.
     */
    @Override
    protected void playPrevious() {

        // 上报播放进度
        WatchProgressUpdater.uploadProgress((ProgressCallbacks.ProgressCallback) null);

        // 正在播放的课程
        if (currentVideo == null || videoList == null) {
            return;
        }

        Video nextVideo = null;
        for (int i = 0; i < videoList.size(); i++) {
            Video video = videoList.get(i);
            if (currentVideo.getVideoID().equals(video.getVideoID())) {
                // 如果是第一讲了，就不可以继续播放
                if (i < 1) {
                    playerCallback.onError(203, "已经是第一讲了");
                    return;
                }
                nextVideo = videoList.get(i - 1);
                break;
            }
        }
        playVideo(nextVideo, info.getCwareId());
    }

    /**
     * Handles the playback callbacks delivered through DLMusicReciver.
     */
    private MusicPlayerCallback receiverCallback = new MusicPlayerCallback() {
        @Override
        public void onStop() {
            // While offline, the accumulated tick count is reported and reset before progress is
            // uploaded.
            if (!NetworkUtil.isConnected()) {
                resumeAfterNetworkCheck();
            }

            // 上报播放进度
            WatchProgressUpdater.uploadProgress((ProgressCallbacks.ProgressCallback) null);
            // Logged-in users always see the paused notification; for logged-out users it is shown
            // only outside audio mode and hidden in audio mode.
            if (floatViewShown) {
                if (!AppConfig.isLoggedIn()) {
                    if (!AppConfig.isAudioMode()) {
                        MusicNotificationHelper.show(false);
                    } else {
                        MusicNotificationHelper.hide();
                    }
                } else {
                    MusicNotificationHelper.show(false);
                }
            }
        }

        @Override
        public void onResume() {
            if (floatViewShown) {
                MusicNotificationHelper.show(true);
            }
        }

        // playNext uploads progress again and then advances, so a finished lesson rolls on to the
        // next one or ends with error 204.
        @Override
        public void onCompletion() {
            // 上报播放进度
            WatchProgressUpdater.uploadProgress((ProgressCallbacks.ProgressCallback) null);
            playNext();
        }

        @Override
        public void onReceive(Intent intent) {

        }

        @Override
        public void onBufferingUpdate(int flag) {

        }

        @Override
        public void onProgress(PlayProgress position) {
            // Counts callbacks rather than reading the position, so the value only means seconds
            // if callbacks come once per second.
            playedSeconds++;
        }

        @Override
        public void onError(int id, String errorMessage) {
            // 上报播放进度
            WatchProgressUpdater.uploadProgress((ProgressCallbacks.ProgressCallback) null);
        }

        @Override
        public void onPause() {
            // show(false) followed by refresh redraws the notification in its paused state.
            if (floatViewShown) {
                MusicNotificationHelper.show(false);
                MusicNotificationHelper.refresh();
            }
        }

        @Override
        public void onStart(PlayInfo playInfo) {
            if (floatViewShown) {
                MusicNotificationHelper.show(true);
            }
        }
    };

    private void resumeAfterNetworkCheck() {
        // The count is sent with an "s" suffix, for example 42 becomes "42s", and zeroed so the
        // same ticks are not sent twice.
        int validStudyTime = playedSeconds;
        StatisticsAgent.trackEvent("点击-听课页面-有效播放时长",
                "时长", new StringBuffer().append(validStudyTime).append("s").toString());
        playedSeconds = 0;
    }

    @Override
    protected void onProgressChanged(PlaybackHistory playbackHistory) {
        if (AppConfig.isLoggedIn() && currentVideo != null) {
            if (playbackHistory.getPosition() > currentVideo.getLength()) {
                return;
            }
            updateHistory(playbackHistory);
        }
    }

    public void updateHistory(PlaybackHistory playbackHistory) {
        // The save needs both info and currentVideo; the "updata_his" post carrying the audio-mode
        // flag is sent whether or not the user is logged in.
        if (AppConfig.isLoggedIn()) {
            WatchProgressUpdater.saveProgress(playbackHistory, info, currentVideo,
                    info.getCourseId());
        }
        EventBus.getDefault()
                .post(Boolean.valueOf(AppConfig.isAudioMode()), "updata_his");
    }

    @Override
    protected void onPlayerEvent(PlayerEvent event) {
        // Events are reported only in audio mode and only with a known lesson, keyed by the cware
        // ID and the video ID.
        if (currentVideo == null || !AppConfig.isAudioMode() || event == null) {
            return;
        }
        PlayProgressReporter.report(info.getCwareId(),
                currentVideo.getVideoID(), event);
    }

    @Subscriber(tag = "main_cancel")
    public void cancelMain(int i) {
        pausePlayer();
    }

    @Subscriber(tag = "notify_float_view")
    public void floatViewController(boolean show) {
        if (MusicPlayerManager.shouldHideFloatView()) {
            floatViewShown = false;
            MusicNotificationHelper.hide();
        } else {
            floatViewShown = show;
            if (!show) {
                MusicNotificationHelper.hide();
            } else if (isPlaying()) {
                MusicNotificationHelper.show(true);
            } else {
                MusicNotificationHelper.hide();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumeAfterNetworkCheck();
        // 上报播放进度
        WatchProgressUpdater.uploadProgress((ProgressCallbacks.ProgressCallback) null);

        if (MusicNotificationHelper.getInstance().notificationManager != null) {
            MusicNotificationHelper.getInstance().notificationManager
                    .cancel(1001001);
            // 取消所有通知
            MusicNotificationHelper.getInstance().notificationManager
                    .cancelAll();
        }
        if (reciver != null) {
            unregisterReceiver(reciver);
        }

        // Loader fields are nulled after release.
        if (streamPlayer != null) {
            streamPlayer.release();
            streamPlayer = null;
        }
        if (proxyPlayer != null) {
            proxyPlayer.release();
            proxyPlayer = null;
        }

        EventBus.getDefault().unregister(this);
        MusicNotificationHelper.release();
        MusicPlayerManager.setServiceRunning(false);
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onEventMainThread(LoginEvent event) {
        // Only logout is handled: playback pauses, the base player is stopped and released, the
        // base onCreate is run again to set up a new player, and all notifications are cleared.
        if (!event.isLogin()) {
            pausePlayer();
            if (player != null) {
                player.stop();
                player.release();
            }
            super.onCreate();
            if (MusicNotificationHelper.getInstance().notificationManager != null) {
                MusicNotificationHelper.getInstance().notificationManager
                        .cancelAll();
            }
            MusicNotificationHelper.hide();
        }
    }

    @Subscriber(tag = "music_replay")
    public void replay(int i) {
        playVideo(currentVideo, info.getCwareId());

    }

    @Subscriber(tag = "reset_player")
    public void resetPlayer(int i) {
        if (PlayerConfig.getInstance().needReset()) {
            if (player != null) {
                player.stop();
                player.release();
            }

            // 重新初始化播放器
            super.onCreate();
        }
    }

    @Subscriber(tag = "init_music_player")
    public void setVideoList(PlayerInitData playerInitData) {
        if (playerInitData == null) {
            return;
        }
        setCourseWare(playerInitData.getCware());
        this.videoList = playerInitData.getVideoList();
        this.subjectId = playerInitData.getSubjectId();
        this.currentVideo = playerInitData.getCurrentVideo();
        startPosition = playerInitData.getStartPosition();
        // Same courseware: if idle, a play broadcast is sent and the lesson starts; if already
        // playing, a refresh-window broadcast carries the current item and duration so the screen
        // syncs without restarting.
        if (currentVideo.getCwID().equals(info.getCwId())) {
            if (!isPlaying()) {

                Intent intent = new Intent("dlmusic.action_media_play");
                sendBroadcast(intent);

                playVideo(currentVideo, info.getCwareId());

            } else {
                Intent intent = new Intent(
                        "dlmusic.action_media_refsh_window");
                intent.putExtra("data", getCurrentItem());
                intent.putExtra("duration", getDuration());
                sendBroadcast(intent);
            }
        } else {
            // For a different courseware, a new lesson starts only when nothing is playing.
            if (!isPlaying() && info != null) {

                playVideo(currentVideo, info.getCwareId());

            }
        }
    }

    @Subscriber(tag = "start_music_player")
    public void startMusicPlayer(Video video) {
        playVideo(video, info.getCwareId());
    }

    /**
     * Only chooses the seek-on-resume position: a pending startPosition wins once; otherwise audio
     * mode reads the local store keyed by cware ID and other modes read the remote store keyed by
     * cw ID. With no history, no seek is set.
     */
    private void startVideoPlayback(Video video) {
        if (startPosition > 0) {
            setSeekOnResume(startPosition);
            startPosition = 0;
        } else {
            final PlaybackHistory playbackHistory = AppConfig.isAudioMode() ? LocalPositionStore
                    .getHistory(info.getCwareId(), video.getVideoID())
                    : RemotePositionStore.getHistory(info.getCwId(),
                    video.getVideoID());
            if (playbackHistory != null) {
                setSeekOnResume(playbackHistory.getPosition());
            }
        }
    }

    /**
     * 播放指定的视频
     *
     * @param video 视频的实体
     * @param cwId  课件ID
     */
    private void playVideo(Video video, String cwId) {
        if (video == null) {
            return;
        }
        pausePlayer();
        EventBus.getDefault().post(video, "reset_video");
        startVideoPlayback(video);
        if (video.getDownloadStatus() == 1) {
            if (video.isProxy()) {
                currentVideo = video;
                MusicPlayerManager.setCurrentVideo(currentVideo);
                // The cw ID is copied from the courseware onto the lesson before playback, as
                // playOnline also does.
                currentVideo.setCwID(info.getCwId());
                playProxy(video.getDownloadPath(), video.getVideoName());
            } else {
                // Must exist before playLocal, which plays through it.
                offlinePlayer = new LocalPlayTask(this, playerListener3);
                // 切换的时候清除内存
                if (currentVideo != null && !currentVideo.isProxy()) {
                    LocalPlayTask.clearMemory(video.getDownloadPath() + File.separator + "videofile.mp4");
                }
                currentVideo = video;
                MusicPlayerManager.setCurrentVideo(currentVideo);
                playLocal(video.getDownloadPath(), video.getVideoName());
            }
        } else {
            // The cwId argument is the cware ID supplied by callers, while playOnline stamps the
            // lesson with the courseware's cw ID.
            MusicPlayerManager.setCurrentVideo(video);
            playOnline(cwId, video);
        }
    }

    private void setCourseWare(Cware info) {
        this.info = info;
    }

    /**
     * 在线播放
     *
     * @param cwID
     * @param video
     */
    private void playOnline(String cwID, Video video) {
        // The link is built from the video ID, cware ID and "flash_y". CourseLinkLoader reports to
        // playerListener3, where onPrepared starts playback and error 205 falls back to the
        // lesson's audio URL.
        String videoID = video.getVideoID();
        String url = FlashUrlBuilder.buildUrl(videoID, cwID,
                "flash_y");
        // currentVideo changes only here on this path, after the previous lesson was paused in
        // playVideo.
        currentVideo = video;
        currentVideo.setCwID(info.getCwId());
        CourseLinkLoader.load(url, video.getVideoName(), playerListener3);
    }

    /**
     * 播放本地文件
     *
     * @param intentUrl  课件的链接地址
     * @param vedioTitle 视频的名字
     */
    private void playLocal(String intentUrl, String vedioTitle) {
        // An empty path reports a 404 path error. A path that fails LocalFileChecker is logged and
        // reports a 404 asking the user to re-download.
        if (!TextUtils.isEmpty(intentUrl)) {
            // 判断本地文件是否存在
            if (LocalFileChecker.isValid(intentUrl)) {
                MediaInfo mi = new MediaInfo();
                mi.setTitle(vedioTitle);
                offlinePlayer.play(intentUrl, mi);
            } else {
                // 本地文件已被外部删除
                Logger.log(logTag, "读取文件失败");
                playerCallback.onError(404,"视频文件可能被清理软件误删除，请到【我的学习】-【课程下载】删除后重新下载");
            }
        } else {
            // 本地文件地址数据存在异常
            playerCallback.onError(404, "下载路径异常，请删除重新下载");
        }
    }

    private void playProxy(String proxyUrl, String currentVideoName) {
        // Existence is checked on videofile.mp4 inside the download folder, but the loader and
        // MediaInfo receive the folder path itself.
        String path = proxyUrl + File.separator + "videofile.mp4";
        File file = new File(path);
        if (!file.exists()) {
            playerCallback.onError(404, "视频文件可能被清理软件误删除，请到【我的学习】-【课程下载】删除后重新下载");
            return;
        }
        // The previous proxy loader is released before replacement so only one stays active.
        if (proxyPlayer != null) {
            proxyPlayer.release();
        }
        proxyPlayer = new PlayRecordUploader(
                "127.0.0.1:11212", proxyUrl, this);
        MediaInfo mi = new MediaInfo();
        // Type 1 with the proxy flag set marks this media for the proxy loader.
        mi.setType(1);
        mi.setTitle(currentVideoName);
        mi.setProxy(true);
        mi.setUrl(proxyUrl);
        proxyPlayer.load(mi, playerListener3);
    }
}
