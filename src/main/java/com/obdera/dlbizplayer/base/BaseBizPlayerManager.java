package com.obdera.dlbizplayer.base;

import com.obdera.briderix.base.BasePlayerController;
import com.obdera.briderix.base.BaseVideoPlayerViewHelp;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.dlrecordlibrary.studyrecord.studycore.entity.RecordItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.record.study.core.RecordTracker;
import app.base.record.study.core.RecordTrackerFactory;
import app.lib.player.listener.PlayerStateListener;
import app.paper.callback.PaperListener;
import briderix.support.BrideRixLog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import media.player.playurl.api.PlayUrlApi;
import media.playurl.PlayUrlBean;

/**
 * Base of the business player managers: binds one player controller, listens to its state, ticks
 * the play progress once a second to the paper views, the listener and the study record, and
 * reports errors.
 */
public abstract class BaseBizPlayerManager<T extends BasePlayerController> implements PlayerStateListener {

    private static final String TAG = "BaseBizPlayerManager";
    /** Record type of the continuing-education courses. */
    private static final int EDU_RECORD_TYPE = 200;

    protected T controller;
    public PlayerContract.PlayerCallback listener;
    protected RecordTracker recordManager;
    protected BizServiceCallback serviceCallback;
    /** Paper views loaded once the next item plays. */
    protected boolean prepared;
    List<PaperListener> playerObservers;
    Disposable updateRecordDisposable;
    Disposable urlDisposable;

    /** Binds the controller and listens to its state and, on a video view, to its 重新播放; null unbinds. */
    protected void setPlayerController(T controller) {
        this.controller = controller;
        if (controller != null) {
            controller.setPlayerStateListener(this);
        }
        if (controller instanceof BaseVideoPlayerViewHelp) {
            ((BaseVideoPlayerViewHelp) controller).setOnButtonClickListener(new PlayerViewCallback(this));
        }
    }

    public T getController() {
        return controller;
    }

    /** The study record of the item playing, null before one is created. */
    public RecordTracker getRecordTracker() {
        return recordManager;
    }

    public void setPlayerListener(PlayerContract.PlayerCallback listener) {
        this.listener = listener;
    }

    public void setConfig(BizServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    /** The paper views that are told the play position on each tick. */
    public void setPlayerObservers(List<PaperListener> observers) {
        this.playerObservers = observers;
    }

    public boolean isPlayerControllerNotNull2() {
        return controller != null;
    }

    /** Tells the paper views which media now plays; each manager decides what that means. */
    public abstract void setMediaType(int mediaType);

    /** Called once the controller has opened a new item. */
    public void notifyItemOpened() {
    }

    /** Called with the text of a note taken on the paper. */
    public void onPaperNote(String content) {
    }

    public void onCompletion() {
    }

    public void onPlayProgress(int position, int duration) {
    }

    public void setProgressOnUIThread(int currentTime, int videoDuration, float sbProgress) {
        onPlayProgress(currentTime, videoDuration);
    }

    public void setPlayButtonOnUIThread(int targetState, float sbProgress) {
    }

    /** Stops the ticks, closes the study record of the item and reports completion. */
    public void onPlayCompleted() {
        stopProgressUpdates();
        if (recordManager != null) {
            recordManager.finish();
        }
        if (listener != null) {
            listener.onPlayComplete();
        }
        onCompletion();
    }

    /** Starts a study record for the item: education courses use their own record type. */
    void configRecord(PlayerItem playerItem) {
        if (recordManager != null) {
            recordManager.finish();
        }
        boolean education = "edu_course".equals(playerItem.getCwareType());
        recordManager = new RecordTrackerFactory(education ? EDU_RECORD_TYPE : 0).createTracker(education);
        recordManager.init();
    }

    void logDebugMessage(String message) {
        BrideRixLog.debug(TAG, message);
    }

    /** Logs an error of the player's business layer. */
    protected void throwBizException(Exception e) {
        BrideRixLog.error(TAG, "throwBizException: " + e);
    }

    protected void handleException(Exception e) {
        BrideRixLog.warn(TAG, "handleException: " + e);
        throwBizException(e);
    }

    /**
     * Stops the ticks and the URL request, drops the study record and releases the player. The record
     * was closed before: by the screen's pause (video) or by the audio service.
     */
    protected void releasePlayer() {
        stopProgressUpdates();
        if (urlDisposable != null && !urlDisposable.isDisposed()) {
            urlDisposable.dispose();
        }
        recordManager = null;
        if (controller != null) {
            controller.release();
        }
    }

    public void onDestroy() {
        releasePlayer();
        listener = null;
        playerObservers = null;
    }

    private void startProgressUpdates() {
        if (updateRecordDisposable != null && !updateRecordDisposable.isDisposed()) {
            return;
        }
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ProgressTick(this))
                .subscribe(new PlayProgressObserver(this));
    }

    private void stopProgressUpdates() {
        if (updateRecordDisposable != null && !updateRecordDisposable.isDisposed()) {
            updateRecordDisposable.dispose();
        }
        updateRecordDisposable = null;
    }

    /** Reports the position and duration of the bound controller on each tick. */
    private static final class ProgressTick implements Consumer<Long> {
        private final BaseBizPlayerManager<?> manager;

        ProgressTick(BaseBizPlayerManager<?> manager) {
            this.manager = manager;
        }

        @Override
        public void accept(Long tick) {
            BasePlayerController controller = manager.controller;
            if (controller != null) {
                manager.setProgressOnUIThread(controller.getPosition(), controller.getDuration(), controller.getSpeed());
            }
        }
    }

    /**
     * The controller leaves starting to its state listener: the address of the item's target source
     * (its online address, or its downloaded file) is asked for, and the item plays from it.
     */
    @Override
    public void onPlayerCreated(PlayerItem playerItem, int playerType) {
        notifyItemOpened();
        PlayUrlApi.getInstance().requestPlayUrl(toPlayParams(playerItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TargetPlayUrlObserver(this));
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onPlayClicked() {
    }

    @Override
    public void onPlay(int position, int duration, float speed) {
        startProgressUpdates();
        // The study record is told which item plays, from where and for how long; the education
        // player's presenter tells its own.
        PlayerItem item = controller != null ? controller.getPlayerItem() : null;
        if (recordManager != null && item != null && !"edu_course".equals(item.getCwareType())) {
            RecordItem record = new RecordItem(item.getUid(), item.getVideoId(), item.getCourseId(), item.getEduSubjectId());
            record.setDeviceId(item.getAndroidId());
            recordManager.recordItem(record, position, duration, speed);
        }
        if (listener != null) {
            listener.onPlayStart();
        }
    }

    @Override
    public void onPause() {
        stopProgressUpdates();
        if (listener != null) {
            listener.onPlayPaused();
        }
    }

    @Override
    public void onSeekComplete(int position, float speed) {
        // The study record closes the segment played and begins one where the seek landed.
        if (recordManager != null) {
            recordManager.updateProgress(position, speed);
        }
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    @Override
    public void onSpeedChanged(int position, float speed) {
        if (recordManager != null) {
            recordManager.updateProgress(position, speed);
        }
    }

    @Override
    public void onError(int what, int extra) {
        stopProgressUpdates();
        handleException(new BizPlayerException(what, TAG + " onError: what = " + what + ", extra = " + extra));
    }

    @Override
    public void onNextItem() {
    }

    @Override
    public void onPreviousItem() {
    }

    @Override
    public void onStateChanged(int playStatus) {
    }

    @Override
    public void onViewStateChanged(int viewState) {
    }

    @Override
    public void saveState() {
    }

    /**
     * The addresses and source type of an item, as the play address lookup takes them.
     */
    public static PlayUrlBean toPlayParams(PlayerItem item) {
        PlayUrlBean params = new PlayUrlBean();
        params.setPlayUrl(item.getPlayUrl());
        params.setOrgPlayUrl(item.getOrgPlayUrl());
        params.setDownloadPath(item.getDownloadPath());
        params.setAndroidId(item.getAndroidId());
        params.setSourceType(item.getTargetSourceType());
        params.setHlsDomainPlayUrl(item.getHlsDomainPlayUrl());
        params.setHlsIpSecPlayUrl(item.getHlsIpSecPlayUrl());
        params.setHlsIpSsecPlayUrl(item.getHlsIpSsecPlayUrl());
        return params;
    }
}
